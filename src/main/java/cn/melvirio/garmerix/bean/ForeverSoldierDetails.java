/*
 * Serializable details of a post with author, images, video, and like and collect flags. Two
 * helpers read the author's name and icon without requiring the author object to be present.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class ForeverSoldierDetails implements Serializable {


    /**
     * creatTime : 1554788216000
     * xxgfUserId : userId1bcd3834ae464e5783399c75b698ab1b
     * content : 我的内容我做主
     * hasVideo : 0
     * imgs : 图片路径
     * videoImg
     * hasLove : 0
     * id : 88ba23ce577711e8883d00ff269506c
     * isNewRecord : false
     * state : 1
     * title : 标题，没标题更活不了
     * imgUrls []图片list
     * imgSize /图片张数
     * xxgfUser
     * hasCollect
     * isDelete
     * soldierType
     */

    public String creatTime;
    public String xxgfUserId;
    public String content;
    public String hasVideo;
    public String imgs;
    public String videoImg;
    public String hasLove;
    public String id;
    public boolean isNewRecord;
    public String state;
    public String title;
    public String videoUrl;
    public int imgSize;
    public List<String> imgUrls;
    public UserInfo xxgfUser;
    public String hasCollect;
    public String isDelete;
    public String soldierType;

    /**
     * Returns the author's account, or "" when xxgfUser is null. A present author with a null
     * account still returns null.
     */
    public String getWriterName(){
        String writer_name = "";
        if(xxgfUser != null){
            writer_name = xxgfUser.account;
        }
        return writer_name;
    }

    /**
     * Returns xxgfUser.icon, or "" when there is no author object.
     */
    public String getWriterImg(){
        String writer_img = "";
        if(xxgfUser != null){
            writer_img = xxgfUser.icon;
        }
        return writer_img;
    }

}
