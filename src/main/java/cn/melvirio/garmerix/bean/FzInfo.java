/*
 * Serializable value and label pair with an id, for a school affiliation option.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

/**
 * 学校从属关系
 */

public class FzInfo implements Serializable {
    public String id;
    public boolean isNewRecord;
    public String value;
    public String label;
}
