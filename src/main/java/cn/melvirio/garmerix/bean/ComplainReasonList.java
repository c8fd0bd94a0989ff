/*
 * Serializable complaint reason option that pairs a value with a label.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class ComplainReasonList implements Serializable {


    /**
     * value : 0
     * label : asd
     */

    public String value;
    public String label;

    public ComplainReasonList(){

    }

    /**
     * The id is stored as value and the name as label.
     */
    public ComplainReasonList(String id, String name){
        this.value = id;
        this.label = name;
    }
}
