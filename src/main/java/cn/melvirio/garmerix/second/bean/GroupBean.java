/*
 * Group row with a picture, name, introduction, id and an int status. peoplecount is a string
 * here, so appending a unit to it needs no conversion.
 */
package cn.melvirio.garmerix.second.bean;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class GroupBean {

    private String pic;

    public String getPic() {
        return pic;
    }

    private String groupname;

    public String getGroupname() {
        return groupname;
    }

    private String peoplecount;

    public String getPeoplecount() {
        return peoplecount;
    }

    private String id;

    public String getId() {
        return id;
    }

    private String groupintroduce;

    public String getGroupintroduce() {
        return groupintroduce;
    }

    private int status;

    public int getStatus() {
        return status;
    }
}
