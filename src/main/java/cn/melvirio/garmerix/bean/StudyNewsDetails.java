/*
 * Holds one detail record with string flags for delete, show, collect, video and love, plus images
 * and the publisher's UserInfo.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class StudyNewsDetails implements Serializable {

    public boolean isNewRecord;
    public String isDelete; // 是否删除（0：否，1：是）
    public String xxgfUserId; // 发布者
    public String content;
    public String creatTime;
    public String img;
    public String state; // 是否展示（1：是，0：否）
    public String id;
    public String jsTitle;
    public String hasCollect;
    public String hasVideo;
    public String hasLove;
    public String title;
    public String videoUrl;
    public String jsId;
    public String videoImg;
    public int imgSize;
    public List<String> imgUrls;
    public UserInfo xxgfUser;

    /**
     * Returns the attached user's account, or an empty string when xxgfUser is null. A user whose
     * account is null still gives null.
     */
    public String getAuthorName() {
        return xxgfUser != null ? xxgfUser.account : "";
    }
}
