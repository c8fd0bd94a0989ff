/*
 * Holds a school lookup answer: a numeric status and the school's name, both read only through
 * getters.
 */
package cn.melvirio.garmerix.second.bean;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class SearchSchoolBean {

    private int status;

    public int getStatus() {
        return status;
    }

    private String schoolName;

    public String getSchoolName() {
        return schoolName;
    }
}
