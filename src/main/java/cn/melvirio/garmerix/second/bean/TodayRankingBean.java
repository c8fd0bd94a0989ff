/*
 * Holds one ranking entry, created through its single constructor with a time, a picture, a
 * nickname and a school name; the other fields start at null or 0 until set. The getters for
 * createtime, usernick and schoolName replace a null field with the placeholder "暂无" and store it,
 * so after one read the field is no longer null. Setting null again brings the placeholder back on
 * the next read. getUserpic does the same with the avatar resource.
 */
package cn.melvirio.garmerix.second.bean;

import cn.melvirio.garmerix.R;

public class TodayRankingBean {


    private String userid;
    private String dateTime;
    private String chapterid;
    private int iscertificate;
    private int id;
    private String usernick;
    private String userphone;
    private String createtime;
    private ParamsBean params;
    /**
     * Declared as Object so it can hold either a caller-supplied picture value or the Integer that
     * getUserpic boxes from the int resource id R.mipmap.default_avatar; callers must handle both
     * types.
     */
    private Object userpic;
    private String schoolName;

    public TodayRankingBean(String createtime, Object userpic , String usernick, String schoolName){
        this.createtime = createtime;
        this.userpic = userpic;
        this.usernick = usernick;
        this.schoolName = schoolName;
    }

    /**
     * The DataTime accessors read and write the dateTime field; a null value is returned as null,
     * with no placeholder.
     */
    public String getDataTime() {
        return dateTime;
    }

    public void setDataTime(String dataTime) {
        this.dateTime = dataTime;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public int getIscertificate() {
        return iscertificate;
    }

    public void setIscertificate(int iscertificate) {
        this.iscertificate = iscertificate;
    }

    public String getCreatetime() {
        if (createtime == null){
            createtime = "暂无";
        }
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUsernick() {
        if (usernick==null){
            usernick = "暂无";
        }
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public Object getUserpic() {
        if (userpic==null){
            userpic = R.mipmap.default_avatar;
        }
        return userpic;
    }

    public void setUserpic(Object userpic) {
        this.userpic = userpic;
    }

    public String getSchoolName() {
        if (schoolName==null){
            schoolName = "暂无";
        }
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public static class ParamsBean {
    }
}
