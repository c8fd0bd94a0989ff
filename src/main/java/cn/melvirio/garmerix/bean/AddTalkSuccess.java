package cn.melvirio.garmerix.bean;

import java.io.Serializable;

/**
 * Comment returned after posting; dependId refers to the item the comment belongs to.
 */
public class AddTalkSuccess implements Serializable {

    /**
     * xxgfUserId : userId
     * updateDate : 1540798680000
     * creatTime : 2018-10-29 14:38:00
     * dependType : 0
     * content : 分分分分
     * dependUserId : userId
     * id : 87
     * isNewRecord : false
     * isShow : 0
     * dependId : 45
     * state : 1
     */

    public String xxgfUserId;
    public String updateDate;
    public String creatTime;
    /**
     * createDate is not in the sample above; it stays null when absent.
     */
    public String createDate;
    public String dependType;
    public String content;
    public String dependUserId;
    public String id;
    public boolean isNewRecord;
    public String isShow;
    public String dependId;
    public String state;
}
