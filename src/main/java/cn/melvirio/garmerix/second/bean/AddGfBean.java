/*
 * Read-only record of an id, an int type, a name, a logo and a float level, plus a string list.
 * The list is the only settable field, so callers can replace it after parsing.
 */
package cn.melvirio.garmerix.second.bean;

import java.util.List;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class AddGfBean {

    private String id;

    public String getId() {
        return id;
    }

    private int type;

    public int getType() {
        return type;
    }

    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    private String name;

    public String getName() {
        return name;
    }

    private String logo;

    public String getLogo() {
        return logo;
    }

    private float level;

    public float getLevel() {
        return level;
    }
}
