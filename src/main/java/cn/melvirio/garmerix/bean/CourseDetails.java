/*
 * Serializable course details: title, content, images, optional video, flags kept as strings, and
 * star and student counts.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class CourseDetails implements Serializable {

    /**
     * updateTime : 2018-11-01 20:12:14
     * type : 0
     * creatId : userId24028b80e37c11e89027ca10e7a909ed
     * hasVideo : 1
     * creatTime : 2018-07-08 18:59:31
     * updateId : 1
     * videoUrl : /upload/20181101/6bc80b130d6a4e938711eda6687171b2z.mp4
     * title : aa
     * imgs :
     * id : c639a4472e9a49389800a1abd067923d
     * isNewRecord : false
     * isShow : 0
     * isRecommend:true,
     * content : asdfsdasdasd
     */

    public String updateTime;
    public String type;
    public String creatId;
    /**
     * A string flag, as in the sample: "1" with a videoUrl present, compared as text rather than
     * as a number.
     */
    public String hasVideo;
    public String creatTime;
    public String updateId;
    public String videoUrl;
    public String title;
    public String imgs;
    public String id;
    public boolean isNewRecord;
    public String isShow;
    public String content;
    public String isRecommend;

    public int imgSize;
    public String hasLove;
    public String hasCollect;
    public List<String> imgUrls;
    /**
     * starNo and studentNo are ints, so they read 0 when absent.
     */
    public int starNo;
    public int studentNo;

    /**
     * Falls back to "" when imgUrls is null or empty. Otherwise it returns the first URL.
     */
    public String getImageCover(){
        if(imgUrls != null && imgUrls.size() > 0){
            return imgUrls.get(0);
        }
        return "";
    }
}
