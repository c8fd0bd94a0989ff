/*
 * One course result list entry with an author UserInfo, state and images kept both as an imgs
 * string and as an imgUrls list.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class SkillCourseResultList implements Serializable {

    public String courseId;
    public String isShow;
    public boolean isNewRecord;
    public String creatTime;
    public String content;
    public String xxgfUserId;
    public String id;
    public String imgs;
    public UserInfo xxgfUser;
    public String updateTime;
    public String state;
    public int imgSize;
    public List<String> imgUrls;

    /**
     * Returns an empty string rather than null for a missing or empty list; imgs and imgSize are
     * not read.
     */
    public String getImageCover() {
        return imgUrls != null && imgUrls.size() > 0 ? imgUrls.get(0) : "";
    }
}
