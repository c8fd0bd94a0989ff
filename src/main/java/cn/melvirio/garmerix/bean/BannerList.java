/*
 * Serializable banner entry: image and link paths, what it points to (dependId, dependType,
 * dependName), visibility, and creator and update stamps.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class BannerList implements Serializable {


    /**
     * dependName : 0
     * creatId : 1
     * creatTime : 2018-11-01 18:28:52
     * updateId : 1
     * dependId : 9f3689b5d81e4556bf080bab25981a50
     * isShow : 0
     * isUrl :
     * id : 8798ad795ac74ab3a7622293b65fc0e2
     * isNewRecord : false
     * url : /upload/20181101/0648e8813ebc4eb8ac89e9261cce0e7e.jpg
     * dependType : 0
     * updateTime : 2018-11-01 18:28:52
     * img
     */

    public String dependName;
    public String creatId;
    public String creatTime;
    public String updateId;
    public String dependId;
    public String isShow;
    public String isUrl;
    public String id;
    public boolean isNewRecord;
    public String url;
    public String dependType;
    public String updateTime;
    public String img;

    /**
     * Declaring another constructor removes the implicit no-argument one, so it is written out for
     * code that builds empty instances.
     */
    public BannerList(){

    }

    /**
     * Fills only img and leaves the other fields null and isNewRecord false.
     */
    public BannerList(String imageSrc){
        this.img = imageSrc;
    }

}
