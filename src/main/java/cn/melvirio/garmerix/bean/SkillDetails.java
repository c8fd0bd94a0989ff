/*
 * Bundles a SkillList header, a course count and the list of SkillCourseList entries.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class SkillDetails implements Serializable {

    public SkillList xxgfJsjnType;
    public int courseSize;
    public List<SkillCourseList> xxgfJsjnCourses;

}
