/*
 * Builds the requests for the user endpoints. Each method puts its fields into a map and
 * serializes that map with Gson as the JSON body. Login, register, SMS login and reset send
 * getQuery's filtered copy as query parameters. getVerificationCode and thirdLogin send the map
 * itself, which holds neither password nor verificationCode. The observables from UserApi are
 * returned as they are.
 */
package com.example.usermodule.api;

import android.util.Log;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.ShareEvent;
import com.garmeRix.baselibrary.base.http.ApiModel;
import com.garmeRix.baselibrary.entity.UserEvent;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * 登录接口联合model
 */
public class UserModel extends ApiModel {
    UserApi api;
    Gson gson;

    private RequestBody getBody(String str) {
        //创建一个请求主体对象
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
    }

    /**
     * A new HashMap is built so the removals leave untouched the map that is still to be
     * serialized as the body. For example, {phoneNumber, password} yields the query {phoneNumber},
     * and the password goes only in the body.
     */
    private Map<String, String> getQuery(Map<String, String> map) {
        Map<String, String> query = new HashMap<>(map);
        query.remove("password");
        query.remove("verificationCode");
        return query;
    }

    @Inject
    public UserModel(UserApi api) {
        this.api = api;
        gson = new Gson();
    }

    @Override
    public Observable<Response<UserEvent>> login(String account, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", account);
        map.put("password", password);
        return api.loginWithPassword(getQuery(map), getBody(gson.toJson(map)));
    }

    public Observable<Response<UserEvent>> register(String account, String password, String verifyCode, ShareEvent event) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", account);
        map.put("password", password);
        map.put("verificationCode", verifyCode);
        // type is "0" without an event, "1" when the event has no qqId (its wxOpenId and unionid
        // are sent), and "2" when qqId is set (qqId is sent instead).
        if (event != null) {
            if (event.qqId == null) {
                map.put("type", "1");
                map.put("avatar", event.headimgurl);
                map.put("wxOpenId", event.wxOpenId);
                map.put("wxUnionId", event.unionid);
                map.put("nick", event.nickname);
            } else {
                map.put("type", "2");
                map.put("avatar", event.headimgurl);
                map.put("qqId", event.qqId);
                map.put("nick", event.nickname);
            }
        } else {
            map.put("type", "0");
        }
        // keep credentials out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("password");
        logMap.remove("verificationCode");
        Log.i("Constraints", "register: --->" + gson.toJson(logMap));
        return api.register(getQuery(map), getBody(gson.toJson(map)));
    }

    public Observable<UserEvent> getVerificationCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phone);
        return api.getVerificationCode(map, getBody(gson.toJson(map)));
    }

    /**
     * The map holds exactly one key, wxOpenId or qqId depending on the flag, and the same single
     * field appears in both the query and the body.
     */
    public Observable<Response<UserEvent>> thirdLogin(String thirdID, boolean isWeXin) {
        Map<String, String> map = new HashMap<>();
        if (isWeXin) {
            map.put("wxOpenId", thirdID);
        } else {
            map.put("qqId", thirdID);
        }
        Log.i("Constraints", "thirdLogin: " + map.toString());
        return api.loginWithThirdParty(map, getBody(gson.toJson(map)));
    }

    public Observable<Response<UserEvent>> SmsLogin(String name, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", name);
        map.put("verificationCode", code);
        return api.smsLogin(getQuery(map), getBody(gson.toJson(map)));
    }

    /**
     * The query map ends up empty here, since password is its only key and getQuery removes it.
     */
    public Observable<UserEvent> resetPassword(String password) {
        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        return api.resetPassword(getQuery(map), getBody(gson.toJson(map)));
    }
}
