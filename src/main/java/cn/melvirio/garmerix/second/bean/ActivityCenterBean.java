/*
 * One activity-centre entry: a name, match start and end times kept as strings, an integer
 * matchStatus and an id. There are only getters, so every value comes from parsing.
 */
package cn.melvirio.garmerix.second.bean;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class ActivityCenterBean {

    private String name;

    public String getName() {
        return name;
    }

    private String matchStartTime;

    public String getMatchStartTime() {
        return matchStartTime;
    }

    private String matchEndTime;

    public String getMatchEndTime() {
        return matchEndTime;
    }

    private int matchStatus;

    public int getMatchStatus() {
        return matchStatus;
    }

    private String id;

    public String getId() {
        return id;
    }
}
