/*
 * Holds one course's details. needDays and needMans are strings while needTime is an int, and
 * hasStudy and hasCollect are string flags rather than booleans.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class SkillCourseDetails implements Serializable {

    public boolean isNewRecord;
    public String needDays;
    public String courseType;
    public String creatTime;
    public String img;
    public String content;
    public String id;
    public String hasStudy;
    public String hasCollect;
    public String title;
    public String needMans;
    public String video;
    public String typeName;
    public int needTime;
}
