/*
 * Holds the data of a course's first video as plain fields whose getters and setters store and
 * return values unchanged. Many fields match CourseCatalogItemBean, but this class adds
 * advertisementId, openTime, openStatus, studyTime and courseuploadstatus and has no isOver or
 * chaptername. The two types are not interchangeable, so copying between them must be done field
 * by field. Unset references read as null and ints as 0.
 */
package cn.melvirio.garmerix.second.bean;

public class CourseFirstVideoBean {


    /**
     * An int status with no range check; any value set is returned as is.
     */
    private int courseuploadstatus;
    private String id;
    private String chapterid;
    private String courseid;
    private String curriculumname;
    private String knowledgepoints;
    private String videopic;
    private int duration;
    private int iscompulsory;
    private String createtime;
    private String chaptercoursename;

    private String advertisementLink;
    private int advertisementTime;
    private String advertisementPic;
    /**
     * Kept as a String while advertisementTime is an int; the four advertisement fields are set
     * separately and nothing here requires them to be set together.
     */
    private String advertisementId;
    /**
     * Typed by this class's own nested ParamsBean, which is distinct from
     * CourseCatalogItemBean.ParamsBean even though both are empty.
     */
    private ParamsBean params;

    /**
     * openTime, openStatus and studyTime are separate ints and nothing enforces a relation between
     * them, so a non-zero openTime does not imply any openStatus value.
     */
    private int openTime;
    private int openStatus;
    private int studyTime;
    /**
     * uploadvideopic and videopic are two separate picture fields; neither getter falls back to
     * the other when its own value is null.
     */
    private String uploadvideopic;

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

    public String getAdvertisementLink() {
        return advertisementLink;
    }

    public void setAdvertisementLink(String advertisementLink) {
        this.advertisementLink = advertisementLink;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public int getOpenTime() {
        return openTime;
    }

    public void setOpenTime(int openTime) {
        this.openTime = openTime;
    }

    public String getAdvertisementId() {
        return advertisementId;
    }

    public void setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
    }

    public String getUploadvideopic() {
        return uploadvideopic;
    }

    public void setUploadvideopic(String uploadvideopic) {
        this.uploadvideopic = uploadvideopic;
    }

    public String getChaptercoursename() {
        return chaptercoursename;
    }

    public void setChaptercoursename(String chaptercoursename) {
        this.chaptercoursename = chaptercoursename;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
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

    public String getCurriculumname() {
        return curriculumname;
    }

    public void setCurriculumname(String curriculumname) {
        this.curriculumname = curriculumname;
    }

    public String getKnowledgepoints() {
        return knowledgepoints;
    }

    public void setKnowledgepoints(String knowledgepoints) {
        this.knowledgepoints = knowledgepoints;
    }

    public String getVideopic() {
        return videopic;
    }

    public void setVideopic(String videopic) {
        this.videopic = videopic;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getIscompulsory() {
        return iscompulsory;
    }

    public void setIscompulsory(int iscompulsory) {
        this.iscompulsory = iscompulsory;
    }

    public int getCourseuploadstatus() {
        return courseuploadstatus;
    }

    public void setCourseuploadstatus(int courseuploadstatus) {
        this.courseuploadstatus = courseuploadstatus;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * Empty, so an instance records only that params was present.
     */
    public static class ParamsBean {
    }
}
