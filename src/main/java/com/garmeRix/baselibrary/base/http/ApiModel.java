/*
 * Wraps the injected API interface for the app's screens. Each public method builds a string map
 * of parameters and passes it to the matching API call, and most also serialize that map with Gson
 * into a JSON request body. The returned Observable is handed back unchanged. Only the injecting
 * constructor sets api and gson, so these methods need an instance built that way.
 */
package com.garmeRix.baselibrary.base.http;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.entity.AboutUs;
import com.garmeRix.baselibrary.entity.Jumpinfo;
import com.garmeRix.baselibrary.entity.ModelItemEvent;
import com.garmeRix.baselibrary.entity.SplaEvent;
import com.garmeRix.baselibrary.entity.UserEvent;
import com.garmeRix.baselibrary.entity.VersionEvent;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class ApiModel {

    protected API api;
    Gson gson;

    /**
     * Turns an already serialized JSON string into a UTF-8 JSON request body. Callers pass the
     * same map both as the map argument and, through this, as the body.
     */
    private RequestBody getBody(String body) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
    }

    @Inject
    public ApiModel(API api) {
        this.api = api;
        gson = new Gson();
    }

    public ApiModel() {
    }


    /**  模块列表 */
    public Observable<ModelItemEvent> getModuleList() {
        Map<String, String> map = new HashMap<>();

        return api.getModuleList(map, getBody(gson.toJson(map)));
    }

    /** 密码登录 */
    public Observable<Response<UserEvent>> login(String account, String pass) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", account);
        map.put("password", pass);
        return api.loginWithPassword(map, getBody(gson.toJson(map)));
    }

    /** 开屏广告 */
    public Observable<Response<SplaEvent>> startupAdvertisement(){
        Map<String, String> map = new HashMap<>();
        String token = AccountUtil.getToken();
        // The first argument is the text "true" or "false", depending on whether a token is
        // stored. The token itself goes out in the Authorization header added by RetrofitService.
        return api.startupAdvertisement(String.valueOf(token != null),map, getBody(gson.toJson(map)));
    }

    /**  关于我们*/
    public Observable<AboutUs> aboutUs() {
        Map<String, String> map = new HashMap<>();
        return api.aboutUs(map);
    }

    /** 版本更新 */
    public Observable<VersionEvent> getVersion(String appId){
        Map<String, String> map = new HashMap<>();
        // appType is fixed to "1", and no JSON body is built for this call.
        map.put("appType","1");
        return api.getVersion(map);
    }

    public Observable<Jumpinfo> ARountURl() {
        Map<String, String> map = new HashMap<>();
        return api.ARountURl(map, getBody(gson.toJson(map)));
    }

    public Object getMyNotFocus(int pageIndex, int pageCount) {
        return null;
    }
}
