/*
 * Serializable comment entry: author, text, image and video fields, and the item it belongs to
 * (dependId, dependType, dependUserId).
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class CommentList implements Serializable {

    /**
     * xxgfUserId : userId
     * creatTime : 2018-10-27 10:36:15
     * content : test
     * imgs : smoljaye,aidave
     * webName : 网站
     * id : 31b1abafcc8e48338914f0eeaf8e7096
     * isNewRecord : false
     * isShow : 0
     * dependId : d5b3851e02ce4a6a8e1635e5c3eb8db3
     * state : 0
     * dependType : 0
     * dependUserId : userId
     */
    public UserInfo xxgfUser;
    public String xxgfUserId;
    public String creatTime;
    public String content;
    /**
     * A raw comma-separated path string, as in the sample. imgUrls holds images as a list
     * separately.
     */
    public String imgs;
    public String webName;
    public String id;
    public boolean isNewRecord;
    public String isShow;
    public String videoImg;
    public String dependId;
    public String state;
    public String dependType;
    public String dependUserId;

    public String hasVideo;
    public List<String> imgUrls;
    public int imgSize;
    public String title;

    /**
     * Returns the first entry of imgUrls. For a null or empty list it returns "" rather than null,
     * so callers can bind it without a null check.
     */
    public String getImageCover(){
        if(imgUrls != null && imgUrls.size() > 0){
            return imgUrls.get(0);
        }
        return "";
    }

}
