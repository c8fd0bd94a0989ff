/*
 * A label and value pair. The constructor takes the value first, as id, and then the label, as
 * name.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class SoldierType implements Serializable {

    public String label;
    public String value;

    public SoldierType() {
    }

    public SoldierType(String id, String name) {
        this.value = id;
        this.label = name;
    }
}
