package cn.melvirio.garmerix.bean;

import java.io.Serializable;

/**
 * System message; isRead is 0 for unread and 1 for read.
 */
public class MySystemMessageList implements Serializable {

    /**
     * creatId : adminId
     * creatTime : 2018-11-10 22:38:40
     * description : asd
     * updateId : updateId
     * isRead : 0  /1已读
     * id : 125
     * isNewRecord : false
     * isShow : 0
     * title : asdasda
     * content : asdasdasdasda
     */

    public String creatId;
    public String creatTime;
    public String description;
    public String updateId;
    public int isRead;
    public String id;
    public boolean isNewRecord;
    public String isShow;
    public String title;
    public String content;

}
