/*
 * One sign-in record holding a continuity day count, the points gained, a time, an id and a user
 * id.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class SignList implements Serializable {

    public boolean isNewRecord;
    public int continuityDays;
    public String creatTime;
    public int fractionNo; // 获得积分
    public String id;
    public String xxgfUserId;

}
