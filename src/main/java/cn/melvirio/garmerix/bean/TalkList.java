/*
 * One comment with its author, a love count, a like flag stored as a string, and the ReplyList
 * entries under it.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class TalkList implements Serializable {

    public boolean isNewRecord;
    public String id;
    public String creatTime;
    public String hasLove; // 0-未点赞 1-已点赞
    public String content;
    public UserInfo xxgfUser;
    public List<ReplyList> replyList;
    public int loveCount;
}
