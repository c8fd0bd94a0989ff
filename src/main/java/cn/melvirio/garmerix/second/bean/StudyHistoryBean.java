/*
 * Holds a study history summary: cumulative and today's study time, the count of continuous
 * sign-in days, and a list of records of the nested StudyHistoryListBean type. All accessors store
 * and return values unchanged, with no checks or defaults. The list getter returns the field
 * itself, so changes made through it affect this bean, and it is null until set. Nothing here
 * derives the totals from the list entries.
 */
package cn.melvirio.garmerix.second.bean;

import java.util.List;

public class StudyHistoryBean {


    /**
     * A String, unlike the int todayStudyTime, so callers must parse it before doing arithmetic
     * with the other time values.
     */
    private String cumulativetime;
    /**
     * Counts days as an int with no check, so it reads 0 until set.
     */
    private int continuousSignInDay;
    private int todayStudyTime;
    private List<StudyHistoryListBean> studyHistoryList;

    public String getCumulativetime() {
        return cumulativetime;
    }

    public void setCumulativetime(String cumulativetime) {
        this.cumulativetime = cumulativetime;
    }

    public int getContinuousSignInDay() {
        return continuousSignInDay;
    }

    public void setContinuousSignInDay(int continuousSignInDay) {
        this.continuousSignInDay = continuousSignInDay;
    }

    public int getTodayStudyTime() {
        return todayStudyTime;
    }

    public void setTodayStudyTime(int todayStudyTime) {
        this.todayStudyTime = todayStudyTime;
    }

    public List<StudyHistoryListBean> getStudyHistoryList() {
        return studyHistoryList;
    }

    public void setStudyHistoryList(List<StudyHistoryListBean> studyHistoryList) {
        this.studyHistoryList = studyHistoryList;
    }

    /**
     * One record of study history; each record keeps its own ids, study time and flags, and its id
     * fields are Strings.
     */
    public static class StudyHistoryListBean {
        private ParamsBean params;
        private String id;
        private String userid;
        private String courseid;
        private String chaptercourseid;
        /**
         * studytime is an int per record; nothing here sums these into todayStudyTime or
         * cumulativetime.
         */
        private int studytime;
        private int isover;
        private String createtime;

        private String videoName;
        private String smallCover;

        /**
         * isXueFen and isover are int flags that accept any value and read 0 until set.
         */
        private int isXueFen;

        public String getVideoName() {
            return videoName;
        }

        public int getIsXueFen() {
            return isXueFen;
        }

        public void setIsXueFen(int isXueFen) {
            this.isXueFen = isXueFen;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getSmallCover() {
            return smallCover;
        }

        public void setSmallCover(String smallCover) {
            this.smallCover = smallCover;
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

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getCourseid() {
            return courseid;
        }

        public void setCourseid(String courseid) {
            this.courseid = courseid;
        }

        public String getChaptercourseid() {
            return chaptercourseid;
        }

        public void setChaptercourseid(String chaptercourseid) {
            this.chaptercourseid = chaptercourseid;
        }

        public int getStudytime() {
            return studytime;
        }

        public void setStudytime(int studytime) {
            this.studytime = studytime;
        }

        public int getIsover() {
            return isover;
        }

        public void setIsover(int isover) {
            this.isover = isover;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        /**
         * Empty nested type, distinct from the ParamsBean classes of the other beans.
         */
        public static class ParamsBean {
        }
    }
}
