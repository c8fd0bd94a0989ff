/*
 * An id and title pair. The constructor takes the id first, and the no-argument form leaves both
 * null.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class StudyRaceTopicList implements Serializable {

    public String id;
    public String title;

    public StudyRaceTopicList() {
    }

    public StudyRaceTopicList(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
