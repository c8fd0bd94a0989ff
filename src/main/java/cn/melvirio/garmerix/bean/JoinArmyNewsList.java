package cn.melvirio.garmerix.bean;

//我要从军
public class JoinArmyNewsList extends NewsList {

    /**
     * creatTime : 2018-11-01 20:55:37
     * xxgfUserId : userId
     * content : test
     * hasVideo : 0
     * videoUrl: 1
     * imgs : /upload/20181101/8d4eab91796f4f959cf55801a9743ce7.png
     * hasLove : 0
     * hasLove : 0
     * id : 1
     * isNewRecord : false
     * type : 0
     * isRecommend
     * state
     * isDelete
     * videoImg
     * xxgfUser
     * img
     * title
     */

}
