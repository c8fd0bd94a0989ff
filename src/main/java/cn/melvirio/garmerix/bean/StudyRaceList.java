/*
 * One list entry with join and need counts, start, end and show times, a nested StudyResultList
 * and images.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class StudyRaceList implements Serializable {

    public String creatId;
    public String creatTime;
    public String type;
    public String id;
    public String title;
    public String content;
    public String imgs;
    public String isShow;
    public boolean isNewRecord;
    public String startTime;
    public int joinNo;
    public int needNo;
    public int imgSize;
    public String updateTime;
    public String updateId;
    public String endTime;
    public String showTime;
    public StudyResultList xxgfXxjsJg;

    public List<String> imgUrls;

    /**
     * Returns the first URL in imgUrls, or an empty string when the list is null or empty; the
     * imgs string is ignored.
     */
    public String getImageCover() {
        return imgUrls != null && imgUrls.size() > 0 ? imgUrls.get(0) : "";
    }

}
