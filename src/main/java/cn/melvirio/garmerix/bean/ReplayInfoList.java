/*
 * Holds one reply record: the author id, content, time and int type, plus the replying and the
 * replied-to UserInfo objects.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class ReplayInfoList implements Serializable {

    public boolean isNewRecord;
    public String id;
    public String xxgfUserId;
    public String content;
    public String creatTime;
    public String dependId;
    public String dependUserId;
    public int type;
    public UserInfo replyUser; // 回复的人
    public UserInfo receiver; // 被回复的人

    public ReplayInfoList() {
    }

    /**
     * Fills every field except isNewRecord, dependId and dependUserId. Those keep their defaults
     * of false and null, so records built this way carry no dependency ids.
     */
    public ReplayInfoList(String id, String xxgfUserId, String content, String creatTime, int type, UserInfo replyUser, UserInfo receiver) {
        this.id = id;
        this.xxgfUserId = xxgfUserId;
        this.content = content;
        this.creatTime = creatTime;
        this.replyUser = replyUser;
        this.receiver = receiver;
        this.type = type;
    }
}
