/*
 * Builds the app's Retrofit client. It uses an OkHttp client with a 10 MB disk cache in the app
 * cache directory and 10-second read and connect timeouts. Interceptors run in order: the header
 * interceptor, then LogInterceptor. Responses go through DataConverterFactory, and calls return
 * RxJava2 types. On every request, the header interceptor adds JSON content headers, device
 * identifiers, OS and model, the stored location, the token, the app version, the channel and the
 * push ID. It also re-registers a location listener and requests a location, and the location
 * headers use whatever AccountUtil holds at that moment.
 */
package com.garmeRix.baselibrary.base.http;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.orhanobut.logger.Logger;
import com.garmeRix.baselibrary.Utils.AppInfoUtils;
import com.garmeRix.baselibrary.Utils.ChannelUtils;
import com.garmeRix.baselibrary.Utils.NetworkUtils;
import com.garmeRix.baselibrary.Utils.Utils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.garmeRix.baselibrary.base.http.Interceptor.LogInterceptor;
import com.garmeRix.baselibrary.service.DataServer;
import com.garmeRix.baselibrary.service.LocationService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitService {

    private static RetrofitService mSingleton = null;

    private RetrofitService() {

    }

    /**
     * Creates the single instance on first use. init() must still be called to get a Retrofit, and
     * each init() call builds a new client and cache object.
     */
    public static RetrofitService getInstance() {
        if (mSingleton == null) {
            synchronized (RetrofitService.class) {
                if (mSingleton == null) {
                    mSingleton = new RetrofitService();
                }
            }
        }

        return mSingleton;
    }

    /**
     * Static, so the same interceptor instance is shared by every client that init() builds.
     */
    public static Interceptor addQueryParameterInterceptor = chain -> {
        Request originalRequest = chain.request();
        String method = originalRequest.method();
        Headers.Builder paramsBuilder = originalRequest.headers().newBuilder();
        // Uses add rather than set, so a header of the same name already on the request is kept
        // alongside these.
        paramsBuilder.add("Content-Type", "application/json; charset=utf-8");
        paramsBuilder.add("Accept","application/json");
        if (!TextUtils.isEmpty(AppInfoUtils.getIPAddress())) {
            paramsBuilder.add("X-Client-IP", AppInfoUtils.getIPAddress());
        }

        if (!TextUtils.isEmpty(AppInfoUtils.getDeviceId())) {
            paramsBuilder.add("device", AppInfoUtils.getDeviceId());
        }

        // getIMEI(0) is sent as imei and getIMEI(1) as meid, each only when non-null.
        if (AppInfoUtils.getIMEI(0) != null) {
            paramsBuilder.add("imei", AppInfoUtils.getIMEI(0));
        }

        if (AppInfoUtils.getIMEI(1) != null) {
            paramsBuilder.add("meid", AppInfoUtils.getIMEI(1));
        }
        //系统版本，获取失败时默认9.0
        if (AppInfoUtils.getSystemVersion() == null) {
            paramsBuilder.add("os", "9.0");
        } else {
            paramsBuilder.add("os", AppInfoUtils.getSystemVersion());
        }

        //手机型号
        if (AppInfoUtils.getSystemModel() != null) {
            paramsBuilder.add("model", AppInfoUtils.getSystemModel());
        }

         // Replaces the listener and starts a location request on every outgoing request. The
         // listener stores coordinates only when both latitude and longitude are non-zero.
         LocationService.getInstance().setLocationListener((lat, log, address) -> {
            if (lat != 0.0 && log != 0.0) {
                AccountUtil.saveAddress(address);
                AccountUtil.saveLat(lat + "");
                AccountUtil.saveLong(log + "");
                Log.i("location", "address: " + address);
            }
        });

        LocationService.getInstance().getLocation();

        //坐标
        if (AccountUtil.getAddress() != null) {
            paramsBuilder.add("location", AccountUtil.getLat()+ "," + AccountUtil.getLong());
            paramsBuilder.add("area", Base64.encodeToString(AccountUtil.getAddress().trim().getBytes(),Base64.NO_WRAP).trim());
        }
        Log.i("AccountUtil", ":1111 " + (AccountUtil.getToken() != null));
        //登陆token
        if (AccountUtil.getToken() != null) {
            // The stored token is sent as is, with no scheme prefix.
            paramsBuilder.add("Authorization",  AccountUtil.getToken());
        }
        paramsBuilder.add("version", AppInfoUtils.getAppVersionCode()+"");

        //获取渠道信息
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(com.garmeRix.baselibrary.Utils.Utils.getApp().getApplicationContext());
        // The channel header is sent only when Walle finds channel info in the installed package.
        // The raw channel is mapped through ChannelUtils before it is sent.
        if (channelInfo != null) {
            String channel = ChannelUtils.getChannelID(channelInfo.getChannel());
            paramsBuilder.add("channel", channel);
        }
        Log.i("pushID", "pushID: " + DataServer.getSingleton().getPushID());
        paramsBuilder.add("pushID",  DataServer.getSingleton().getPushID());
        Headers headers = paramsBuilder.build();

        // Rebuilds the URL unchanged, so no query parameters are added here despite the
        // interceptor's name.
        HttpUrl modifiedUrl = originalRequest.url().newBuilder()
                .build();
        Request request = originalRequest.newBuilder().url(modifiedUrl).headers(headers).build();
        return chain.proceed(request);
    };

    /**
     * 该拦截器用于将缓存策略设置为只从缓存取数据
     */

    private static final long CACHE_STALE_SEC = 60 * 5;

    /**
     * Evaluates to "only-if-cached, max-stale=300", since CACHE_STALE_SEC is 5 minutes expressed
     * in seconds.
     */
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;


    private static final Interceptor sRewriteCacheControlInterceptor = chain -> {
        Request request = chain.request();

        if (!NetworkUtils.isConnected()) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
            Logger.e("no network");
        }

        Response originalResponse = null;
        if (request == null) {
            return null;
        }
        originalResponse = chain.proceed(request);
        if (!NetworkUtils.isConnected()) {
            String cacheControl = request.cacheControl().toString();
            return originalResponse.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, " + CACHE_CONTROL_CACHE)
                    .removeHeader("Pragma")
                    .build();
        }
    };


    public Retrofit init() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        File httpCacheDirectory = new File(com.garmeRix.baselibrary.Utils.Utils.getApp().getCacheDir(), "okhttpCache");
        // 10 * 1024 * 1024 = 10,485,760 bytes, the maximum size of the okhttpCache directory.
        int cacheSize = 10 * 1024 * 1024;
        Cache cache = new Cache(httpCacheDirectory, cacheSize);

        // Order matters: the header interceptor runs first, so LogInterceptor receives the request
        // with all added headers and logs them with Authorization stripped.
        httpClientBuilder
                .addInterceptor(addQueryParameterInterceptor)
                .addInterceptor(new LogInterceptor())
                .cache(cache)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(DataConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(AppConfig.domain)
                .build();

        return retrofit;
    }

    private static Map<String, String> map = new HashMap<>();

    /**
     * In seconds, and applied to both the read and the connect timeout.
     */
    private static final int DEFAULT_TIMEOUT = 10;

}
