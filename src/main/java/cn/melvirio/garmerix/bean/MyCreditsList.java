/*
 * Serializable credits record: a display name, a creation time and a points value kept as text.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class MyCreditsList implements Serializable {


    /**
     * showName : 1
     * creatTime : 2018-11-03 21:12:18
     * fractionNo : asd
     */

    public String showName;
    public String creatTime;
    public String fractionNo;
}
