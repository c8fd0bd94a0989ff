/*
 * Militia-organisation row with just a name and a logo string, both read-only.
 */
package cn.melvirio.garmerix.second.bean;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class MbCenterBean {

    private String name;

    public String getName() {
        return name;
    }

    private String logo;

    public String getLogo() {
        return logo;
    }
}
