/*
 * Groups SkillCourseList entries under a title with a boolean show flag.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class UserSkillCourseList implements Serializable {

    public String title;
    public boolean isShow;
    public List<SkillCourseList> courses;
}
