/*
 * OkHttp interceptor that reads each response body into a string, logs it, and uses the JSON
 * "code" field to drive app-wide EventBus events. On code 200 with data or rows, it saves the
 * response header "token" when the request carried isTokenUpdate: true. Codes 400 and 405 post a
 * logout message, and 404 posts a token-update event. Reading the body consumes it, so every
 * response this returns is rebuilt around the saved text.
 */
package com.garmeRix.baselibrary.base.http.Interceptor;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.garmeRix.baselibrary.Utils.LogUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.entity.LoginMessage;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.entity.UpdateToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 日志拦截器
 */
public class LogInterceptor implements Interceptor {

    private Map<String, String> map;
    String TAG = "LogInterceptor";
    /**
     * Shared field: the last body read stays here; each call parses only its own body.
     */
    private String content = "-1";

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Headers headers = request.headers();



        // Logs a copy of the request headers with Authorization removed, so the token is not
        // written to the log. The request itself is left unchanged.
        Log.e(TAG + "==========", headers.newBuilder().removeAll("Authorization").build().toString() + "");
        long t1 = System.nanoTime();
        Response response = null;
        String content = null; // this call's body only: calls on other threads share the field
        try {
            // A network IOException from proceed goes to the catch while content is still null, so
            // it is rethrown to the caller.
            response = chain.proceed(chain.request());
            ResponseBody body = response.body();
            if (body != null) {
                try {
                    // Stores the body in both the local and the shared field. If reading fails,
                    // content stays null, the JSON parse below throws, and the catch rethrows.
                    content = this.content = body.string();
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvnt("http_error"));
                }
            }

            Log.i(TAG, "intercept: url-->" + response.request().url());

            Headers headers1 = response.headers();

            LogUtils.longlog(TAG + "content--->", content);
            JSONObject jsonObject = new JSONObject(content);
            // A body without "code" or not valid JSON throws, ends in the catch, and the response
            // is returned with its body text.
            int code = jsonObject.getInt("code");
            String message = "success";
            if (jsonObject.has("message")) {
                message = jsonObject.getString("message");
            }


            if (code == 200) {
                Object datam = null;
                String key = null;
                if (jsonObject.has("data") ||  jsonObject.has("rows")) {
                    if (jsonObject.has("data")) {
                        // When both keys exist, rows overrides data, the same precedence
                        // DataConverterFactory uses.
                        datam = jsonObject.get(key = "data");
                    }

                    if (jsonObject.has("rows")) {
                        datam = jsonObject.get(key = "rows");
                    }

                    //判断是否更新token
                    List<String> isTokenUpdates = headers.values("isTokenUpdate");
                    Log.i("isTokenUpdate","intercept: "+isTokenUpdates);
                    // The flag is read from the request headers (headers), while the new token
                    // comes from the response headers (headers1). It is saved only when the first
                    // flag value is exactly "true" and the token is non-empty.
                    if(isTokenUpdates!=null && isTokenUpdates.size()>0){
                        String isTokenUpdate = isTokenUpdates.get(0);
                        Log.i("isTokenUpdate","intercept: "+isTokenUpdate);
                        if("true".equals(isTokenUpdate)){
                            List<String> headerStrings = headers1.values("token");
                            if(headerStrings.size()>0){
                                Log.i("isTokenUpdate","startupAdvertisement: token received");
                                if(headerStrings.get(0)!=null&&!TextUtils.isEmpty(headerStrings.get(0))){
                                    AccountUtil.saveToken(headerStrings.get(0));
                                }

                            }
                        }
                    }

                    if (datam instanceof String) {
                    }
                }

            }
            Log.i(TAG, "intercept: code---->" + code);
            // Checked for every parsed code, not only after 200. For example, code 405 posts
            // LoginMessage("loginOut") and the response is still returned normally.
            if(code==400|| code ==405){
                Log.i("isTokenUpdate","startupAdvertisement: "+"code--->"+code+"url--"+response.request().url());
                EventBus.getDefault().post(new LoginMessage("loginOut"));
            }
            if(code == 404){
                EventBus.getDefault().post(new UpdateToken());
            }
            // The original body is used here only for its content type. ResponseBody.create wraps
            // the saved string so downstream code can read it again.
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(), content)).build();
        } catch (Exception e) {
            // A body that is not JSON, or that lacks "code", also posts http_error here, even
            // though its response is still returned below.
            e.printStackTrace();
            EventBus.getDefault().post(new MessageEvnt("http_error"));
            // Rethrows only when no body text was captured, wrapping non-IO exceptions in
            // IOException. Otherwise control falls through to the rebuilt response.
            if (content == null) {
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            }
        }

        // Reached only after an exception once the body was read; the response is passed on
        // with its body text.
        return response.newBuilder().body(ResponseBody.create(response.body().contentType(), content)).build();
    }


}
