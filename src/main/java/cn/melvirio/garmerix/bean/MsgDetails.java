package cn.melvirio.garmerix.bean;

import java.io.Serializable;

/**
 * Comment message; dependType gives the section of the post it belongs to.
 */
public class MsgDetails implements Serializable {


    /**
     * xxgfUserId : userId
     * creatTime : 2018-11-06 17:50:57
     * content : 自己发布的评论
     * id : 136
     * isNewRecord : false
     * state : 0
     * isShow : 0
     * dependId:10,//动态id
     * dependUserId:'userId',//动态所属人id
     * dependType:"0", //动态所属栏目类型(adminMan_企业管理 0 部队动态／1 专题／2 阅兵村 / 10杂谈闲聊/11学校动态)
     * xxgfUser,//评论人信息
     */

    public String xxgfUserId;
    public String creatTime;
    public String content;
    public String id;
    public boolean isNewRecord;
    public String state;
    public String isShow;
    public String dependId;
    public String dependUserId;
    public String dependType;
    /**
     * Commenter info, which may be null.
     */
    public UserInfo xxgfUser;
}
