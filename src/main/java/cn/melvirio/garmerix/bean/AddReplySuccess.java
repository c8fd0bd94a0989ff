package cn.melvirio.garmerix.bean;

import java.io.Serializable;

/**
 * Reply returned after posting; dates arrive both as epoch milliseconds and formatted text.
 */
public class AddReplySuccess implements Serializable {

    /**
     * updateDate : 1540612720000
     * creatTime : 2018-10-27 11:18:40
     * xxfgUserId : userId6066f3a60ecd11e8baeb50865829b858
     * createDate : 1540612720000
     * content : 自己发布的评论
     * dependUserId : userId6066f3a60ecd11e8baeb50865829b858
     * id : 120
     * isNewRecord : false
     * dependId : 19
     */

    public String updateDate;
    public String creatTime;
    public String xxfgUserId;
    public String createDate;
    public String content;
    public String dependUserId;
    public String id;
    public boolean isNewRecord;
    public String dependId;
}
