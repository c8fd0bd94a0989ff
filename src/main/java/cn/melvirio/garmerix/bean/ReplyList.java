/*
 * One reply under a comment, with its id, time, type as a string, content, and the UserInfo on
 * each side of the reply.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class ReplyList implements Serializable {

    public boolean isNewRecord;
    public String id;
    public String creatTime;
    public String type; // 0-回复资讯或文章 1-回复回复信息
    public String content;
    public UserInfo receiver; // 被回复的人
    public UserInfo replyUser; // 回复的人

}
