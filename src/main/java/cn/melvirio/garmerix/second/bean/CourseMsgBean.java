/*
 * Two read-only strings, detail and coursedetail, and no other state.
 */
package cn.melvirio.garmerix.second.bean;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class CourseMsgBean {

    private String detail;

    public String getDetail() {
        return detail;
    }

    private String coursedetail;

    public String getCoursedetail() {
        return coursedetail;
    }
}
