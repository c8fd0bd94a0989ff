/*
 * Holds a user's profile and saves part of it locally. saveUserInfo passes the token and id to
 * AccountUtil, then writes the id, phone, avatar, name, examine state and identity through SpUtils
 * using the given Context.
 */
package cn.melvirio.garmerix.bean;

import android.content.Context;
import android.text.TextUtils;

import cn.melvirio.aframework.utils.SpUtils;

import com.garmeRix.baselibrary.base.AccountUtil;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public String sex;
    public String name;
    public String idCodeQUrl;
    public String qq;
    public int examineState;
    public String id;
    public String account;
    public String area;
    public String invitationCode;
    public int isDisplay;
    public boolean isNewRecord;
    public String studentCode;
    public String retireProveUrl;
    public String wx;
    public int age;
    public String zfb;
    public String pwd;
    public String school;
    public String idCodeHUrl;
    public String identity; // 用户身份（0：儿童，1：青年，2：老年，3：老师，4：军人）
    public String icon;
    public int commentAble; // 评论开关
    public int score; // 积分
    public String codeUrl;
    public String phone;
    public String token;

    // 本地保存用户信息
    public void saveUserInfo(Context context) {
        // the signed-in account that the requests (API) and isLogin read
        if (!TextUtils.isEmpty(token)) {
            // The token is saved only when it is non-empty, so a null or empty token leaves any
            // token saved earlier in place.
            AccountUtil.saveToken(token);
        }
        // The id is saved even when it is null, both here and under "user_id" below.
        AccountUtil.saveUserID(id);
        SpUtils.putData(context, "user_id", id);
        SpUtils.putData(context, "user_phone", phone);
        SpUtils.putData(context, "user_avatar", icon);
        SpUtils.putData(context, "user_nick_name", account);
        SpUtils.putData(context, "user_examine_state", examineState);
        SpUtils.putData(context, "user_type", identity);
        // The "user_id_pic" key is written only for identity "2". For other identities any value
        // stored earlier is left unchanged.
        if (TextUtils.equals(identity, "2")) {
            // True only when all three URLs are non-empty. For example, both idCode URLs set with
            // an empty retireProveUrl gives false.
            boolean isPic = !TextUtils.isEmpty(idCodeQUrl) && !TextUtils.isEmpty(idCodeHUrl) && !TextUtils.isEmpty(retireProveUrl);
            SpUtils.putData(context, "user_id_pic", isPic);
        }
    }

    public UserInfo() {
    }

    /**
     * Sets only the id, account and icon; every other field stays null, zero or false.
     */
    public UserInfo(String id, String account, String icon) {
        this.id = id;
        this.account = account;
        this.icon = icon;
    }
}
