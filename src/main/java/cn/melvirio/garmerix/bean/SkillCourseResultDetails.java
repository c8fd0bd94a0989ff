/*
 * One course result record with its author UserInfo, state and images. getImageCover returns the
 * first URL of imgUrls, or an empty string when the list is null or empty, so callers need no null
 * check.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class SkillCourseResultDetails implements Serializable {

    public String creatTime;
    public String imgs;
    public String isShow;
    public String xxgfUserId;
    public boolean isNewRecord;
    public String hasLove;
    public String id;
    public String content;
    public UserInfo xxgfUser;
    public String courseId;
    public String updateTime;
    public String state;
    public int imgSize;
    public List<String> imgUrls;

    public String getImageCover() {
        return imgUrls != null && imgUrls.size() > 0 ? imgUrls.get(0) : "";
    }

}
