/*
 * Holds one detail record: needNo and joinNo counts, start, end and show times as strings, a
 * nested StudyRaceList, and images as both an imgs string and an imgUrls list. It has no cover
 * helper.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class StudyRaceDetails implements Serializable {

    public String imgs;
    public String paiMing;
    public String id;
    public int hasFz;
    public String hasBm;
    public StudyRaceList xxgfXxjs;
    public String content;
    public boolean isNewRecord;
    public String title;
    public String isShow;
    public String creatId;
    public String creatTime;
    public String xxjsId;
    public int needNo;
    public int joinNo;
    public String updateTime;
    public String endTime;
    public String startTime;
    public int imgSize;
    public String showTime;
    public String updateId;
    public List<String> imgUrls;

}
