/*
 * Holds one news item's full record as public fields with no behaviour, including coordinates,
 * contact and media links and an image list.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class NewsDetails implements Serializable {

    public String creatId;
    public String creatTime;
    public String writer;
    public String id;
    public String webName;
    public String content;
    public String address;
    public boolean isNewRecord;
    public int imgSize;
    public int browseVolume;
    public double latitude;
    public String isShow;
    public String writer_img;
    public String videoImg;
    public String hasVideo;
    public String vrUrl;
    public double longitude;
    public String updateTime;
    public String videoUrl;
    public String hasCollect;
    public String updateId;
    public String tel;
    public String title;
    public String webUrl;
    public String isVr;
    /**
     * The image URL list is separate from imgSize, and nothing here keeps the two counts equal.
     */
    public List<String> imgUrls;

}
