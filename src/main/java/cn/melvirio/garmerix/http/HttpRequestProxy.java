/*
 * A lazily created singleton that sends four requests through the shared Retrofit service:
 * recommended media users, a follow call, agreement text by type, and share details. Each request
 * builds a string map of parameters, runs the call on the IO scheduler and delivers the result on
 * the Android main thread, so the callbacks may touch views. The follow, agreement and share
 * callbacks run only when the response reports success; failures are printed, shown as a toast or
 * dropped. No method returns a Disposable, so a caller cannot cancel a request.
 */
package cn.melvirio.garmerix.http;

import android.app.Activity;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.ExplainEvent;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.follow.entity.FollowTeam;
import cn.melvirio.garmerix.utils.AppUtils;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.entity.BaseEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestProxy {
    /**
     * volatile makes a fully constructed instance visible to other threads once the field is set,
     * and the unlocked first check in getInstance relies on that.
     */
    private static volatile HttpRequestProxy mSingleton = null;

    private HttpRequestProxy() {

    }

    /**
     * Double-checked locking: the outer check skips the lock after creation, and the inner check
     * stops two threads that both saw null from creating two instances.
     */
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
     * 推荐媒体用户
     *
     * @param activity
     * @param mediaUserTop
     */
    public void requestMediaTop(Activity activity, MediaUserTop mediaUserTop) {
        // The map stays empty. It is sent both as the map argument and, serialized by Gson, as the
        // request body.
        Map<String, String> map = new HashMap<>();
        // A network or parse error is only logged and the caller's callback is not called.
        RetrofitService.getInstance().init()
                .create(ApiService.class)
                .RecommendMediaUser(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(followTeam -> mediaUserTop.mediaUserTop(followTeam), Throwable::printStackTrace);
    }

    /**
     * 关注
     *
     * @param author_id
     */
    public void requestDoFollow(String author_id, MediaUserFollow mediaUserFollow) {
        Map<String, String> map = new HashMap<>();
        map.put("id", author_id);
        RetrofitService.getInstance().init()
                .create(ApiService.class)
                .doFocusOrDelete(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    // Kept so onComplete can dispose of the subscription once the response stream
                    // ends.
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.disposable = d;
                    }

                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        // onFollow runs only for a successful response; an unsuccessful response
                        // reaches no callback.
                        if (baseEvent.IsSuccess()) {
                            mediaUserFollow.onFollow();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Disposes of the subscription after completion; the checks skip this if
                        // no disposable was stored or it is already disposed.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                });
    }

    /**
     * 协议
     */
    public void requestAgreement(String type, Agreement agreement) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        RetrofitService.getInstance().init()
                .create(ApiService.class)
                .getDetailByType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExplainEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ExplainEvent explainEvent) {

                        // Only a successful response reaches the callback; unsuccessful responses
                        // and errors are dropped.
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

    /**
     * 分享
     *
     * @param shareId
     * @param type
     * @param id
     */
    public void share(int shareId, String type, String id, OnShare onShare) {
        // shareId values 0 to 3 map to the four shareTo names below; any other value leaves
        // shareName at its initial value.
        Map<String, String> map = new HashMap<>();
        String shareName = "";
        switch (shareId) {
            case 0:
                shareName = "wechat";
                break;
            case 1:
                shareName = "wechatTimeline";
                break;
            case 2:
                shareName = "QQFriend";
                break;
            case 3:
                shareName = "QQZone";
                break;

        }
        map.put("shareContentId", id);
        // Concatenating with an empty string puts the text "null" in the map when type is null,
        // instead of a null value.
        map.put("type", type + "");
        map.put("shareTo", shareName);
        // The same parameters go both in the map argument and as a Gson JSON body.
        RetrofitService.getInstance().init()
                .create(ApiService.class)
                .getShareDetail(map,AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareInfoEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShareInfoEvent shareInfoEvent) {
                        // On failure the server's message is shown as a toast instead of calling
                        // back; transport errors are only printed.
                        if (shareInfoEvent.IsSuccess()) {
                            onShare.OnShare(shareInfoEvent);

                        } else {
                            ToastUtils.showToast(shareInfoEvent.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Receives the recommended media users on the main thread for each response, with no success
     * check.
     */
    public interface MediaUserTop {
        void mediaUserTop(FollowTeam followTeam);
    }

    public interface MediaUserFollow {
        void onFollow();
    }

    public interface Agreement {

        void onAgreement(ExplainEvent explainEvent);
    }

    public interface OnShare {
        void OnShare(ShareInfoEvent shareInfoEvent);
    }
}
