/*
 * Holds the single url carried by the server's answer.
 */
package cn.melvirio.garmerix.second.bean;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class UploadBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
