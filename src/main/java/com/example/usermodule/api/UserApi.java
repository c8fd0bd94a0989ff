/*
 * Declares the Retrofit endpoints of the user service. Every call is a POST that takes query
 * parameters plus a request body and returns an RxJava Observable. Register and the three login
 * calls wrap the result in Response, so callers can read the HTTP status and headers. The
 * verification-code, user-info and reset calls deliver only the parsed body.
 */
package com.example.usermodule.api;

import cn.melvirio.garmerix.entity.UserInfoEvent;
import com.garmeRix.baselibrary.entity.UserEvent;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Each path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries.
 */
public interface UserApi {

    //获取验证码
    @POST("/app/util/getVerificationCode")
    Observable<UserEvent> getVerificationCode(@QueryMap Map<String, String> map, @Body RequestBody route);

    //注册
    @POST("/app/user/register")
    Observable<Response<UserEvent>> register(@QueryMap Map<String, String> map, @Body RequestBody route);

    //登录
    @POST("/app/user/loginWithPassword")
    Observable<Response<UserEvent>> loginWithPassword(@QueryMap Map<String, String> map, @Body RequestBody route);

    //验证码登录
    @POST("/app/user/loginWithVerificationCode")
    Observable<Response<UserEvent>> smsLogin(@QueryMap Map<String, String> map, @Body RequestBody route);

    //第三方登录
    @POST("/app/user/loginWithThirdParty")
    Observable<Response<UserEvent>> loginWithThirdParty(@QueryMap Map<String, String> map, @Body RequestBody route);

    //获取用户信息
    @POST("/app/user/getUserInfo")
    Observable<UserInfoEvent> getUserInfo(@QueryMap Map<String, String> map, @Body RequestBody route);

    //重置密码
    @POST("/app/user/resetPassword")
    Observable<UserEvent> resetPassword(@QueryMap Map<String, String> map, @Body RequestBody route);
}
