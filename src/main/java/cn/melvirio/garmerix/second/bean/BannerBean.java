/*
 * Banner entry with an id, an int presentationform, a linkaddress, a detail string and a picture.
 * Every field is read-only after parsing, so a banner is shown exactly as received.
 */
package cn.melvirio.garmerix.second.bean;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class BannerBean {

    private String id;

    public String getId() {
        return id;
    }

    private int presentationform;

    public int getPresentationform() {
        return presentationform;
    }

    private String linkaddress;

    public String getLinkaddress() {
        return linkaddress;
    }

    private String detail;

    public String getDetail() {
        return detail;
    }

    /** The banner's picture (JSON key "picture"). */
    private String picture;

    public String getPicture() {
        return picture;
    }
}
