/*
 * A collected item built on IssueType0. It adds title, type, the target reference, a selection
 * flag and a cover helper. initIssueType0 adapts an IssueType0 record for display.
 */
package cn.melvirio.garmerix.bean;

import java.util.List;

public class MyCollect extends IssueType0 {

    /**
     * creatTime : 1555051544000
     * xxgfUserId :
     * content : 123
     * hasVideo : 0
     * imgs : /upload/20180414/yzm.png
     * id : 2za516f25d704d6bae62b1e89f236f4a
     * isShow : 0
     * isNewRecord : false
     * state : 0
     * type : 0
     */

    public long showTime; // 发布时间
    /**
     * Fields re-declared here hide IssueType0's fields of the same name. Code holding an
     * IssueType0 reference reads the parent's copies.
     */
    public String dependId;
    public String dependType;
    public String title;
    public String type;
    public String hasVideo;
    public String imgs;
    public String xxgfUserId;
    public boolean isNewRecord;
    /**
     * A client-side selection mark. It is not part of the sample response.
     */
    public boolean isSelected;
    public int imgSize;
    public String isShow;
    public String creatTime;
    public String id;
    public String webName;
    public List<String> imgUrls;

    public String getImageCover(){
        if(imgUrls != null && imgUrls.size() > 0){
            return imgUrls.get(0);
        }
        return "";
    }

    /**
     * Copies the inherited content into title and this class's id into dependId. It uses this
     * class's id field, not IssueType0's.
     */
    public void initIssueType0() {
        title = content;
        dependId = id;
    }
}
