/*
 * Lazy singleton that sends network requests through RetrofitService. requestAgreement fetches a
 * detail record by type code on an IO thread and hands successful results to an Agreement callback
 * on the Android main thread.
 */
package com.garmeRix.baselibrary.Utils;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.base.http.API;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.entity.ExplainEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Function : 网络代理类
 */


public class HttpRequestProxy {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static HttpRequestProxy mSingleton = null;

    private HttpRequestProxy() {
    }

    public static HttpRequestProxy getInstance() {
        if (mSingleton == null) {
            synchronized (HttpRequestProxy.class) {
                if (mSingleton == null) {
                    mSingleton = new HttpRequestProxy();
                }
            }
        }
        return mSingleton;
    }

    /**
     * The type code goes both in the map argument and, serialized by Gson, in the JSON request
     * body, for example {"type":"code"}.
     */
    public void requestAgreement(String code, final Agreement agreement) {
        Map<String, String> data = new HashMap<>();
        data.put("type", code);
        RetrofitService.getInstance().init().create(API.class).getDetailByType(data, getBody(new Gson().toJson(data)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ExplainEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ExplainEvent explainEvent) {
                // The callback fires only when IsSuccess is true. Unsuccessful responses and
                // errors in onError end silently with no callback, and the Disposable is never
                // kept, so the request cannot be cancelled.
                if (explainEvent.IsSuccess()) {
                    agreement.onAgreement(explainEvent);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

    }

    public interface Agreement {
        void onAgreement(ExplainEvent explainEvent);
    }

    /**
     * Wraps an already serialized JSON string as a UTF-8 JSON request body.
     */
    public static RequestBody getBody(String parameter) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parameter);
    }
}
