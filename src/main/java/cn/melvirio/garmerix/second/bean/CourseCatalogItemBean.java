/*
 * Holds one item of a course catalog as plain fields whose getters and setters store and return
 * values unchanged, with no checks or defaults. Unset String and ParamsBean fields read as null
 * and unset int fields as 0, so callers must handle both. The int flags, such as isOver and
 * iscompulsory, accept any value, not only 0 and 1. The nested ParamsBean has no fields, so a
 * params value only shows whether an instance was set.
 */
package cn.melvirio.garmerix.second.bean;

public class CourseCatalogItemBean {

    private String id;
    private String chapterid;
    private String courseid;
    private String chaptercoursename;
    /**
     * Typed by the nested ParamsBean declared below, which is a different type from the ParamsBean
     * classes nested in the other beans, so these objects cannot be assigned across beans.
     */
    private ParamsBean params;
    private String knowledgedescribe;
    private int iscompulsory;
    private String uploadvideopic;
    private String videopic;
    /**
     * Stored as a bare int with no unit conversion; the setter accepts negative values as given.
     */
    private int duration;
    private String createtime;

    /**
     * chaptername and curriculumname are kept on the item next to chapterid and courseid, and
     * nothing here keeps the names and ids consistent.
     */
    private String chaptername;
    private String curriculumname;

    private int isOver; //是否播放完当前视频
    /**
     * The advertisement fields are independent: nothing requires advertisementPic or
     * advertisementLink to be set when advertisementTime is non-zero.
     */
    private int advertisementTime;
    private String advertisementPic;
    private String advertisementLink;
    private String knowledgepoints;

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public String getAdvertisementLink() {
        return advertisementLink;
    }

    public void setAdvertisementLink(String advertisementLink) {
        this.advertisementLink = advertisementLink;
    }

    public String getAdvertisementPic() {
        return advertisementPic;
    }

    public int getAdvertisementTime() {
        return advertisementTime;
    }

    public void setAdvertisementTime(int advertisementTime) {
        this.advertisementTime = advertisementTime;
    }

    public void setAdvertisementPic(String advertisementPic) {
        this.advertisementPic = advertisementPic;
    }

    public String getVideopic() {
        return videopic;
    }

    public void setVideopic(String videopic) {
        this.videopic = videopic;
    }

    public String getKnowledgepoints() {
        return knowledgepoints;
    }

    public void setKnowledgepoints(String knowledgepoints) {
        this.knowledgepoints = knowledgepoints;
    }

    public String getCurriculumname() {
        return curriculumname;
    }

    public void setCurriculumname(String curriculumname) {
        this.curriculumname = curriculumname;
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

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getChaptercoursename() {
        return chaptercoursename;
    }

    public void setChaptercoursename(String chaptercoursename) {
        this.chaptercoursename = chaptercoursename;
    }

    public String getKnowledgedescribe() {
        return knowledgedescribe;
    }

    public void setKnowledgedescribe(String knowledgedescribe) {
        this.knowledgedescribe = knowledgedescribe;
    }

    public int getIscompulsory() {
        return iscompulsory;
    }

    public void setIscompulsory(int iscompulsory) {
        this.iscompulsory = iscompulsory;
    }

    public String getUploadvideopic() {
        return uploadvideopic;
    }

    public void setUploadvideopic(String uploadvideopic) {
        this.uploadvideopic = uploadvideopic;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    /**
     * Declares no members, so it carries no data beyond being null or not.
     */
    public static class ParamsBean {
    }
}
