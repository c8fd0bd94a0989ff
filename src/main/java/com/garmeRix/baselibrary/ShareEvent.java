/*
 * Serializable holder for the user profile from a third-party login, handed to
 * ShareEventInter.shareloginSuccess. All fields are public and set directly, and toString prints
 * all six fields in one line.
 */
package com.garmeRix.baselibrary;

import java.io.Serializable;

/**
 * @Function : 第三方登陆参数类
 */


public class ShareEvent implements Serializable {
    /***
     *微信登陆才有
     */
    public String wxOpenId;
    public String unionid;
    public String nickname;
    public String headimgurl;
    public String qqId;
    /**
     * Plain int with no range check; nothing here defines what its values mean.
     */
    public int sex;

    @Override
    public String toString() {
        return "ShareEvent{" +
                "wxOpenId='" + wxOpenId + '\'' +
                ", unionid='" + unionid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", qqId='" + qqId + '\'' +
                ", sex=" + sex +
                '}';
    }


}
