/*
 * Plain holder of an id and an academic name; both have getters only and no setters.
 */
package cn.melvirio.garmerix.fragment.event;

/**
 * One academic stage (e.g. "大学") that the study tab can be switched to.
 */
public class JyCollegeEvent {

    private String id;
    private String academicname;

    public String getId() {
        return id;
    }

    public String getAcademicname() {
        return academicname;
    }
}
