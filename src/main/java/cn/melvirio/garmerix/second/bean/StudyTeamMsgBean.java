/*
 * Holds one study team's details, its school and stage, and a list of TeamListBean entries. The
 * accessors store and return values unchanged; getList returns the stored list itself, which is
 * null until set. peoplecount is a separate int, so nothing here keeps it equal to the size of
 * list.
 */
package cn.melvirio.garmerix.second.bean;

import java.util.List;

public class StudyTeamMsgBean {

    private ParamsBean params;
    private String id;
    private String groupname;
    private String pic;
    private String groupintroduce;
    /**
     * stageid is a String while schoolid is an int, so code comparing ids across the two must
     * convert one of them.
     */
    private String stageid;
    private int schoolid;
    private int istoexamine;
    /**
     * istoexamine and peoplecount are ints with no range check, reading 0 until set.
     */
    private int peoplecount;
    /**
     * Held as one String rather than a list.
     */
    private String administrators;
    private String createtime;
    /**
     * setList replaces the whole list at once, and the bean keeps the reference it is given.
     */
    private List<TeamListBean> list;

    /**
     * schoolname and stagename are stored apart from schoolid and stageid, and nothing here keeps
     * names and ids matched.
     */
    private String schoolname;
    private String stagename;

    public List<TeamListBean> getList() {
        return list;
    }

    public void setList(List<TeamListBean> list) {
        this.list = list;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getGroupintroduce() {
        return groupintroduce;
    }

    public void setGroupintroduce(String groupintroduce) {
        this.groupintroduce = groupintroduce;
    }

    public String getStageid() {
        return stageid;
    }

    public void setStageid(String stageid) {
        this.stageid = stageid;
    }

    public int getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(int schoolid) {
        this.schoolid = schoolid;
    }

    public int getIstoexamine() {
        return istoexamine;
    }

    public void setIstoexamine(int istoexamine) {
        this.istoexamine = istoexamine;
    }

    public int getPeoplecount() {
        return peoplecount;
    }

    public void setPeoplecount(int peoplecount) {
        this.peoplecount = peoplecount;
    }

    public String getAdministrators() {
        return administrators;
    }

    public void setAdministrators(String administrators) {
        this.administrators = administrators;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getStagename() {
        return stagename;
    }

    public void setStagename(String stagename) {
        this.stagename = stagename;
    }

    /**
     * Declares no members.
     */
    public static class ParamsBean {
    }

}
