/*
 * Error payload of two strings; status is text, not a number, so it must be compared as a string.
 */
package cn.melvirio.garmerix.second.bean;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class ErrorBean {

    private String error;

    public String getError() {
        return error;
    }

    private String status;

    public String getStatus() {
        return status;
    }
}
