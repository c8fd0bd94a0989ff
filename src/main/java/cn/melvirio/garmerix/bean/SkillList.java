/*
 * One skill entry with a count, title, isNeed string flag, images string and content; plain fields
 * only.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class SkillList implements Serializable {

    public boolean isNewRecord;
    public String creatId;
    public String creatTime;
    public int count;
    public String id;
    public String title;
    public String isNeed;
    public String imgs;
    public String content;
}
