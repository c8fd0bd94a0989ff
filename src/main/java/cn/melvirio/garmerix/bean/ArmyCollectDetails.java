/*
 * Serializable details of one post: title, text, images, video URL and cover, the author as
 * UserInfo, and string flags for like, collect, recommend, delete and state.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class ArmyCollectDetails implements Serializable {

    /**
     * creatTime : 1555057566000
     * xxgfUserId : userId
     * content : 测试文章内容
     * hasVideo : 0
     * imgs : /upload/20180421/xxx.png,/upload/20180421/xxx.png
     * hasLove : 0  是否点赞
     * id : 1
     * isNewRecord : false
     * type : 0
      hasCollect 是否收藏
     */
    public String hasCollect;
    public String creatTime;
    public String xxgfUserId;
    public String content;
    public String hasVideo;
    public String img;
    public String hasLove;
    public String id;
    public boolean isNewRecord;
    public String type;
    public String isRecommend; ///是否推荐
    public String isDelete;
    public String state;
    public String title;
    /**
     * imgSize and imgUrls are separate fields, and nothing here keeps the count equal to the list
     * size.
     */
    public int imgSize;
    public String videoImg;
    public String videoUrl;
    public UserInfo xxgfUser;
    public List<String> imgUrls;
}
