/*
 * Serializable entry for an exhibition hall: title, content, address, phone, map position, a VR
 * link with its type, view count and images.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class ExhibitionHallList implements Serializable {

    /**
     * updateTime : 2018-11-02 14:02:35
     * creatId : userId
     * address :
     * creatTime : 2018-11-02 14:02:35
     * updateId : userId
     * vrUrl : http://vr.example/tour
     * imgs : /upload/20181102/1c4d157ecbc7457bb7b29ce79bc684e9zc714ce8bd71042e49c4b4b99e5b82c50.jpg,/upload/20181102/977a526e7b1647f59dc07b2538d37c6fzc804c4b13df5e44db1c026f9c9878ee92.jpg
     * id : pop2525520526
     * tel :
     * isNewRecord : false
     * isVr : 0    (0 VR / 1 3D )
     * latitude : 34.213027688707435
     * longitude : 108.87294018520188
     * isShow : 0
     * showTime : 2018-11-02 14:02:35
     * title :
     * content :
     * browseVolume;浏览量
     */

    public String updateTime;
    public String creatId;
    public String address;
    public String creatTime;
    public String updateId;
    public String vrUrl;
    public String imgs;
    public String id;
    public String tel;
    public boolean isNewRecord;
    public String isVr;
    /**
     * Latitude and longitude are doubles, so a missing position reads 0.0 rather than null.
     */
    public double latitude;
    public double longitude;
    public String isShow;
    public String showTime;
    public String title;
    public String content;
    /**
     * An int count that defaults to 0 when absent.
     */
    public int browseVolume;

    public int imgSize;
    public List<String> imgUrls;

    /**
     * Gives the first image URL for a cover. An absent or empty list yields "".
     */
    public String getImageCover(){
        if(imgUrls != null && imgUrls.size() > 0){
            return imgUrls.get(0);
        }
        return "";
    }
}
