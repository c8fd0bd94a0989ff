/*
 * Maps dating-profile fields, from tags and star sign to favourite books, films, music and travel,
 * to the lowercase string keys used for them.
 */
package cn.melvirio.garmerix.webComments.config.key;

/**
 * description 征婚交友参数
 */
public interface ParameterDatingKeys {
    String LABEL = "lable";        // 我的标签
    String STAR_SIGN = "starsign";          // 星座
    String HOMETOWN = "hometown";           // 家乡
    /**
     * The value is constantaddress, not address, so search for this field by its string rather
     * than by the constant name.
     */
    String ADDRESS = "constantaddress";           // 常驻地
    String AUTOGRAPH = "autograph";            // 个性签名
    String QUESTION = "question";         // 问题
    String ANSWER = "answer";           // 答案
    String COMPANY = "companyname";              // 公司名称
    String INDUSTRY = "industry";             // 从事行业
    String JOB_AREA = "jobarea";           // 工作区间
    String BOOKS = "books";              // 书籍
    String FILM = "film";               // 影视
    String FOOD = "food";                // 食物
    String MUSIC = "music";             // 歌曲
    String SPORTS = "sports";             // 运动
    String TRAVEL = "travel";             // 旅游
}
