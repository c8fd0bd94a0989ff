/*
 * Connects a course detail screen to the server: each public method hands an ApiModule request to
 * the inherited invoke helper and turns the reply into a view callback or a toast. IsSuccess on
 * the reply picks the branch, and for like and follow a code of 400 sends the user to login
 * instead of showing the message. readRecordUpdate alone skips ApiModule and invoke: it builds its
 * own Retrofit service and ignores the reply.
 */
package cn.melvirio.garmerix.presenter;

import retrofit2.Retrofit;
import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.view.EducationDetailsView;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.HttpRequestProxy;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.BaseEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

public class EducationDetailsPresenter extends RxMvpPresenter<EducationDetailsView> {

    /**
     * Request factory given at construction; every call except readRecordUpdate goes through it.
     */
    private ApiModule apiModule;

    public EducationDetailsPresenter(ApiModule apiModule) {
        this.apiModule = apiModule;
    }

    //普训课程详情
    public void getMilitiaCourseDetail(String beanId) {
        // On failure the server's message text is shown and the view gets no callback, so it keeps
        // whatever it showed before.
        invoke(apiModule.getMilitiaCourseDetail(beanId), educationEvent -> {
            if (educationEvent.IsSuccess()) {
                getMvpView().onEducationDetails(educationEvent.getData());
            } else {
                ToastUtils.showToast(educationEvent.message);
            }
        });
    }

    //获取媒体栏目评论列表
    public void getCommentList(int pageIndex, int pageCount, String weMediaColumnChildId) {
        // This overload takes a false flag and a second callback whose only work is calling
        // onCommentListError, which gives the list a signal apart from the toast shown when
        // IsSuccess is false.
        invoke(false, apiModule.getCommentList(pageIndex, pageCount, weMediaColumnChildId), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {
                getMvpView().onCommentList(mediaEvent.getData());
            } else {
                ToastUtils.showToast(mediaEvent.message);
            }
        }, () -> getMvpView().onCommentListError());
    }


    //添加或修改我的媒体栏目评论
    public void addCommentDetail(String weMediaColumnChildId, int pid, String commentTextTemp) {
        // pid is turned into text by concatenation, so 0 is sent as "0"; a success only calls
        // onCommentDetail and passes no reply data.
        invoke(apiModule.addCommentDetail(weMediaColumnChildId, "" + pid, commentTextTemp), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {
                getMvpView().onCommentDetail();
            } else {
                ToastUtils.showToast(mediaEvent.message);
            }
        });
    }

    //媒体栏目点赞或取消点赞
    public void doLikeOrDelete(String id, int type) {
        invoke(apiModule.doLikeOrDelete(id, "" + type), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {
                getMvpView().doLikeOrDelete(true);
            } else if (mediaEvent.code == 400) {
                getMvpView().toLogin();
            } else {
                getMvpView().doLikeOrDelete(false);
                ToastUtils.showToast(mediaEvent.message);
            }
        });
    }

    //收藏或取消媒体栏目
    public void doCollectOrDelete(String beanId, String weMediaColumnChildId, String userId) {
        invoke(apiModule.doCollectOrDelete(beanId, weMediaColumnChildId, userId), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {
                getMvpView().onCollect(true);
                ToastUtils.showToast(mediaEvent.message);
            } else {
                getMvpView().onCollect(false);
                // A failure shows a fixed text rather than the server message, while a success
                // shows the server message.
                ToastUtils.showToast("收藏失败");
            }
        });
    }


    //媒体栏目关注或取消关注
    public void doFocusOrDelete(String weMediaId) {
        invoke(apiModule.doFocusOrDelete(weMediaId), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {
                getMvpView().doFocusOrDelete(true);
            } else if (mediaEvent.code == 400) {
                getMvpView().toLogin();
            } else {

                getMvpView().doFocusOrDelete(false);
                ToastUtils.showToast(mediaEvent.message);
            }
        });
    }

    //获取分享信息
    public void shareDetail(String beanId, int pastureId, int type) {
        invoke(apiModule.getShareDetail(beanId, pastureId, type), shareInfoEvent -> {
            if (shareInfoEvent.IsSuccess()) {
                getMvpView().onShare(shareInfoEvent);
            }
        });
    }

    //普训浏览媒体资料浏览记录
    public void readRecordUpdate(String targetId, int type) {
        // Example: targetId "a1" and type 2 give the map targetId=a1, type="2"; the same map goes
        // out both as the params argument and, serialized by Gson, as the JSON body.
        Map<String, String> params = new HashMap<>();
        params.put("targetId", targetId);
        params.put("type", "" + type);
        Retrofit retrofitService = RetrofitService.getInstance().init();
        ApiService apiService = retrofitService.create(ApiService.class);
        String strEntity = new Gson().toJson(params);
        RequestBody body = HttpRequestProxy.getBody(strEntity);
        // Subscribed on the io scheduler with no observeOn, and the observer ignores results; an
        // error is only reported by printing its stack trace.
        apiService.readRecordUpdate(params, body)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEvent baseEvent) {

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

}
