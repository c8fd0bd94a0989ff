/*
 * Interest course card with an id, smallpic, a studypeople string and a name under the key
 * interestcoursenamae. The field must keep that spelling to match the JSON.
 */
package cn.melvirio.garmerix.second.bean;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class HabbitCourseBean {

    private String id;

    public String getId() {
        return id;
    }

    private String interestcoursenamae;

    public String getInterestcoursenamae() {
        return interestcoursenamae;
    }

    private String studypeople;

    public String getStudypeople() {
        return studypeople;
    }

    private String smallpic;

    public String getSmallpic() {
        return smallpic;
    }
}
