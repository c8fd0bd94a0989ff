/*
 * Carries only an id and the isNewRecord flag.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class StudyResultList implements Serializable {

    public String id;
    public boolean isNewRecord;

}
