/*
 * Holds one key and value pair of an answer option; both are read through getters and never
 * assigned here.
 */
package cn.melvirio.garmerix.entity;

/**
 * One answer option of a question: its letter key and its text.
 */
public class options {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
