/*
 * My-courses payload split into two lists: academicCourse, which holds the nested
 * AcademicCourseBean rows, and interestList, which reuses MyCurriculumBean rows.
 */
package cn.melvirio.garmerix.second.bean;

import java.util.List;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class MyCourseBean {

    /**
     * An academic course with big and small pictures, a coursename, a sourceid and an int
     * percentage; its keys are camel-case bigPic and smallPic, unlike the lower-case keys in
     * MyCurriculumBean.
     */
    public static class AcademicCourseBean {

        private String bigPic;

        public String getBigPic() {
            return bigPic;
        }

        private String coursename;

        public String getCoursename() {
            return coursename;
        }

        private String smallPic;

        public String getSmallPic() {
            return smallPic;
        }

        private String sourceid;

        public String getSourceid() {
            return sourceid;
        }

        private int percentage;

        public int getPercentage() {
            return percentage;
        }
    }

    private List<AcademicCourseBean> academicCourse;

    public List<AcademicCourseBean> getAcademicCourse() {
        return academicCourse;
    }

    private List<MyCurriculumBean> interestList;

    public List<MyCurriculumBean> getInterestList() {
        return interestList;
    }
}
