package cn.melvirio.garmerix.bean;

import java.io.Serializable;

/**
 * Activity message with likes; xxgfUser uses the nested lightweight user type.
 */
public class MyActiveMessageList implements Serializable {


    /**
     * xxgfUser : {"id":"2a4b228131974ba6bd8601b2c34aae5c","isNewRecord":false,"account":"","icon":"/upload/20181110/d6a47fdc01a448cc8ca88c6cfe10fd95.png"}
     * loveCount : 0
     * creatTime : 2018-12-24 01:39:59
     * xxgfUserId : userId
     * content : 哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈好
     * id : 177
     * isNewRecord : false
     * state : 0
     * isShow : 0
     * dependId : 2227
     * dependUserId : userId
     * dependType : 10
     */

    public XxgfUserBean xxgfUser;
    public int loveCount;
    public String creatTime;
    public String xxgfUserId;
    public String content;
    public String id;
    public boolean isNewRecord;
    public String state;
    public String isShow;
    public String dependId;
    public String dependUserId;
    public String dependType;

    /**
     * Minimal user view with only id, account and icon; account may be empty.
     */
    public static class XxgfUserBean {
        /**
         * id : 2a4b228131974ba6bd8601b2c34aae5c
         * isNewRecord : false
         * account :
         * icon : /upload/20181110/d6a47fdc01a448cc8ca88c6cfe10fd95.png
         */

        public String id;
        public boolean isNewRecord;
        public String account;
        public String icon;
    }
}
