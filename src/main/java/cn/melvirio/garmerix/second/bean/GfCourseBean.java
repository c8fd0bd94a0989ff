/*
 * Academic course card with an id, coursename, smallcover and studypeople; the study count is a
 * string, so it is shown as received and must be parsed before any arithmetic.
 */
package cn.melvirio.garmerix.second.bean;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class GfCourseBean {

    private String id;

    public String getId() {
        return id;
    }

    private String coursename;

    public String getCoursename() {
        return coursename;
    }

    private String studypeople;

    public String getStudypeople() {
        return studypeople;
    }

    private String smallcover;

    public String getSmallcover() {
        return smallcover;
    }
}
