/*
 * A label and value pair. The constructor takes the value first and then the label.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class UserTypeList implements Serializable {

    public String label;
    public String value;

    public UserTypeList() {
    }

    public UserTypeList(String value, String label) {
        this.value = value;
        this.label = label;
    }
}
