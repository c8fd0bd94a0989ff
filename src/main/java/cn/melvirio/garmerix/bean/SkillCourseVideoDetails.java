/*
 * One course video detail record with a video URL and time, an int consume value, and images as
 * both an imgs string and a URL list.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class SkillCourseVideoDetails implements Serializable {

    public String creatId;
    public String creatTime;
    public String imgs;
    public String courseId;
    public String id;
    public String content;
    public boolean isNewRecord;
    public int consume;
    public String videoTime;
    public String hasCollect;
    public String updateTime;
    public String videoUrl;
    public String title;
    public String hasVideo;
    public String updateId;
    public int imgSize;
    public List<String> imgUrls;

    /**
     * Only imgUrls is read, so a non-empty imgs string paired with a null imgUrls still gives an
     * empty string.
     */
    public String getImageCover() {
        return imgUrls != null && imgUrls.size() > 0 ? imgUrls.get(0) : "";
    }
}
