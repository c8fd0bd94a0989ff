/*
 * Sends one request, built by RestClientBuilder, through a single OkHttpClient shared by every
 * instance. get or post builds the OkHttp request; request shows an optional progress dialog and
 * enqueues the call; OkHttp's callback thread reads and classifies the answer. The outcome is then
 * posted to the main thread, where the dialog is dismissed before any callback runs, so callbacks
 * may touch views. mLoader is the only field that changes after construction.
 */
package cn.melvirio.garmerix.webComments.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.melvirio.garmerix.webComments.config.key.UrlKeys;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request to the app server (paths relative to UrlKeys.BASE_URL). The body of a 2xx answer
 * goes to the success callback on the main thread unless its "code" is not SUCCESS_CODE: that
 * answer goes to the error callback with its code and "msg"; any other answer goes to the error
 * callback with its HTTP code, and a request without an answer with code -1.
 */
public final class RestClient {

    /**
     * Compared with the "code" field of a JSON answer, not with the HTTP status.
     */
    private static final int SUCCESS_CODE = 200;
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared by all requests, so they reuse one connection pool and dispatcher. A call that cannot
     * connect or read within 60 seconds ends in onFailure.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so every callback and every dialog change runs on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final String URL;
    private final String TOKEN;
    /**
     * The same map the builder filled, not a copy.
     */
    private final WeakHashMap<String, Object> PARAMS;
    private final String RAW;
    private final Context CONTEXT;
    private final boolean TOAST;
    private final ISuccess SUCCESS;
    private final IError ERROR;
    private ProgressDialog mLoader = null;

    RestClient(String url, String token, WeakHashMap<String, Object> params, String raw,
               Context context, boolean toast, ISuccess success, IError error) {
        this.URL = url;
        this.TOKEN = token;
        this.PARAMS = params;
        this.RAW = raw;
        this.CONTEXT = context;
        this.TOAST = toast;
        this.SUCCESS = success;
        this.ERROR = error;
    }

    public static RestClientBuilder builder() {
        return new RestClientBuilder();
    }

    public final void get() {
        // Example: URL "list" with params {page=1} gives BASE_URL + "list?page=1". Each value goes
        // through String.valueOf, so a null value is sent as the text null.
        final HttpUrl.Builder url = HttpUrl.get(UrlKeys.BASE_URL + URL).newBuilder();
        for (Map.Entry<String, Object> entry : PARAMS.entrySet()) {
            url.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        request(newRequest().url(url.build()).get());
    }

    public final void post() {
        final RequestBody body;
        // A raw body wins: when it is set, the form parameters are not sent at all.
        if (RAW != null) {
            body = RequestBody.create(JSON_TYPE, RAW);
        } else {
            final FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : PARAMS.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            body = form.build();
        }
        request(newRequest().url(UrlKeys.BASE_URL + URL).post(body));
    }

    /**
     * The token becomes the whole Authorization value; no prefix is added.
     */
    private Request.Builder newRequest() {
        final Request.Builder request = new Request.Builder();
        if (TOKEN != null) {
            request.header("Authorization", TOKEN);
        }
        return request;
    }

    private void request(Request.Builder request) {
        // The dialog needs a live Activity window. With any other context, or with a finishing
        // Activity, the request runs without one.
        if (CONTEXT instanceof Activity && !((Activity) CONTEXT).isFinishing()) {
            mLoader = ProgressDialog.show(CONTEXT, null, "加载中...", true, true);
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // onFailure runs on an OkHttp thread, so the work is handed to the main thread.
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading();
                        if (TOAST && CONTEXT != null) {
                            ToastUtils.showText(CONTEXT, "网络连接失败，请稍后重试");
                        }
                        if (ERROR != null) {
                            ERROR.onError(-1, e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A body can be read only once, so it is read here, before close, and kept for the
                // success callback.
                final String body = response.body() != null ? response.body().string() : "";
                response.close();
                JSONObject answer = null;
                try {
                    answer = JSON.parseObject(body);
                } catch (RuntimeException e) {
                    // not an object: handed on as it is
                }
                // Example: HTTP 200 with {"code":401,"msg":"x"} is refused and reaches
                // onError(401, "x"). HTTP 500 whose body has no code reaches onError(500, reason
                // phrase). A 2xx body that does not parse as a JSON object passes as success.
                final boolean refused = answer != null && answer.containsKey("code")
                        && answer.getIntValue("code") != SUCCESS_CODE;
                final boolean ok = response.isSuccessful() && !refused;
                // Worked out here, off the main thread, so the posted Runnable only reads final
                // values.
                final int code = refused ? answer.getIntValue("code") : response.code();
                final String message = refused ? answer.getString("msg") : response.message();
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading();
                        if (ok) {
                            if (SUCCESS != null) {
                                SUCCESS.onSuccess(body);
                            }
                        } else if (ERROR != null) {
                            ERROR.onError(code, message);
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs before either callback, and copes with a dialog that was never shown or that the user
     * already dismissed.
     */
    private void stopLoading() {
        if (mLoader != null && mLoader.isShowing()) {
            mLoader.dismiss();
        }
        mLoader = null;
    }
}
