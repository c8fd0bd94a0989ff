package com.garmeRix.baselibrary.base.http;

import com.garmeRix.baselibrary.entity.AboutUs;
import com.garmeRix.baselibrary.entity.ExplainEvent;
import com.garmeRix.baselibrary.entity.Jumpinfo;
import com.garmeRix.baselibrary.entity.ModelItemEvent;
import com.garmeRix.baselibrary.entity.SplaEvent;
import com.garmeRix.baselibrary.entity.UserEvent;
import com.garmeRix.baselibrary.entity.VersionEvent;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The base library's endpoints; the same fields go as query map and as JSON body.
 */
public interface API {

    //模块列表
    @POST("/app/module/getModuleList")
    Observable<ModelItemEvent> getModuleList(@QueryMap Map<String, String> map, @Body RequestBody body);

    //密码登录
    @POST("/app/user/loginWithPassword")
    Observable<Response<UserEvent>> loginWithPassword(@QueryMap Map<String, String> map, @Body RequestBody body);

    //开屏广告; with isTokenUpdate "true" the answer's "token" header renews the stored token
    @POST("/app/advertisement/startupAdvertisement")
    Observable<Response<SplaEvent>> startupAdvertisement(@Header("isTokenUpdate") String isTokenUpdate,
                                                         @QueryMap Map<String, String> map, @Body RequestBody body);

    //关于我们
    @POST("/app/sys/aboutUs")
    Observable<AboutUs> aboutUs(@QueryMap Map<String, String> map);

    //版本更新
    @POST("/app/appVersion/getNewVersion")
    Observable<VersionEvent> getVersion(@QueryMap Map<String, String> map);

    //首页浮动入口
    @POST("/app/sys/getJumpInfo")
    Observable<Jumpinfo> ARountURl(@QueryMap Map<String, String> map, @Body RequestBody body);

    //说明文字 (协议等)
    @POST("/app/sys/getDetailByType")
    Observable<ExplainEvent> getDetailByType(@QueryMap Map<String, String> map, @Body RequestBody body);
}
