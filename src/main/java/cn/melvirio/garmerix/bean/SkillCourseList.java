/*
 * Holds one course list entry, with the day and person counts stored as strings.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class SkillCourseList implements Serializable {

    public String courseType;
    public String creatTime;
    public String typeName;
    public String needDays;
    public String id;
    public String title;
    public String needMans;
    public String content;
    public boolean isNewRecord;

    public SkillCourseList() {
    }

    /**
     * Argument order is id then title. Swapping them still compiles but stores each value in the
     * other field; every other field stays null or false.
     */
    public SkillCourseList(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
