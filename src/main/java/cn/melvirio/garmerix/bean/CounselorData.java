package cn.melvirio.garmerix.bean;

import java.io.Serializable;

/**
 * Counseling data; title holds a JSON object text, not plain text.
 */
public class CounselorData implements Serializable {

    /**
     * updateTime : 2018-11-17 15:01:42
     * creatId : 1
     * creatTime : 2018-11-17 15:01:42
     * updateId : 1
     * title : {"key":"111","value":"2222"}
     * id : 1
     * isNewRecord : false
     * showTime :
     * content : 心理咨询
     * hasBm : 0
     */

    public String updateTime;
    public String creatId;
    public String creatTime;
    public String updateId;
    public String title;
    public String id;
    public boolean isNewRecord;
    public String showTime;
    public String content;
    public String hasBm;
}
