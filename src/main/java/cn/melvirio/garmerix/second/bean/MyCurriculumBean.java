/*
 * Interest course row whose fields all have setters, so a row can be built in code as well as
 * parsed. percentage is an int, and type is a plain int that can be overwritten after parsing.
 */
package cn.melvirio.garmerix.second.bean;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class MyCurriculumBean {

    private String id;

    public String getId() {
        return id;
    }

    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * interestcoursenamae keeps the JSON spelling; renaming the field would leave it unset.
     */
    private String interestcoursenamae;

    public String getInterestcoursenamae() {
        return interestcoursenamae;
    }

    private int percentage;

    public int getPercentage() {
        return percentage;
    }

    private String smallpic;

    public String getSmallpic() {
        return smallpic;
    }

    private String bigpic;

    public void setBigpic(String bigpic) {
        this.bigpic = bigpic;
    }

    public void setInterestcoursenamae(String interestcoursenamae) {
        this.interestcoursenamae = interestcoursenamae;
    }

    public void setSmallpic(String smallpic) {
        this.smallpic = smallpic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }
}
