/*
 * Serializable course entry for lists: title, cover images, optional video, and star and student
 * counts.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class CourseList implements Serializable {

    /**
     * updateTime : 2018-10-25 14:46:39
     * starNo : 10
     * creatId : userId1
     * hasVideo : 1
     * creatTime : 2018-07-08 18:59:31
     * updateId : 1
     * videoUrl : /upload/20180707/9bed99a6e7db425c85853f9ba4da0db1z.mp4
     * title : 干物妹子
     * studentNo : 100
     * imgs : /upload/20180422/1WechatIMG345.jpeg
     * id : 46b5d1772f0644d9a797a1552a362152
     * isNewRecord : false
     * isShow : 0
     * isRecommend:true,
     * content : <p>阿斯蒂芬</p>
     */

    public String updateTime;
    /**
     * The sample shows starNo 10 and studentNo 100. Both are ints and default to 0.
     */
    public int starNo;
    public String creatId;
    public String hasVideo;
    public String creatTime;
    public String updateId;
    public String videoUrl;
    public String title;
    public int studentNo;
    public String imgs;
    public String id;
    public boolean isNewRecord;
    public String isShow;
    public String content;
    public int imgSize;
    public String isRecommend;
    public String type;
    public List<String> imgUrls;

    /**
     * Returns imgUrls' first element, or "" when the list is missing or empty.
     */
    public String getImageCover(){
        if(imgUrls != null && imgUrls.size() > 0){
            return imgUrls.get(0);
        }
        return "";
    }
}
