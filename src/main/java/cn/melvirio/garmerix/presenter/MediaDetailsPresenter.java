/*
 * Drives an article detail screen: it loads the article and its comments, posts comments, and
 * sends like, collect, follow and share requests through the inherited invoke helper, each reply
 * landing in one MediaDetailsView callback or a toast. IsSuccess on the reply picks the branch,
 * and for like and follow a 400 code redirects to login. readRecordUpdate is separate: it builds
 * its own Retrofit service, posts a read record and ignores the answer.
 */
package cn.melvirio.garmerix.presenter;

import retrofit2.Retrofit;
import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.view.MediaDetailsView;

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

public class MediaDetailsPresenter extends RxMvpPresenter<MediaDetailsView> {
    private ApiModule module;

    public MediaDetailsPresenter(ApiModule module) {
        this.module = module;
    }

    //获取文章详情
    public void getArticleDetail(String bean_id) {
        // Only a successful reply reaches the view; otherwise nothing happens, not even a toast.
        invoke(module.getArticleDetail(bean_id), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {
                getMvpView().onArticleDetail(mediaEvent.getData());
            }
        });
    }

    //添加或修改我的媒体栏目评论
    public void addCommentDetail(String id, int pid, String commentTextTemp) {
        // The int pid is sent as text, e.g. 5 becomes "5".
        invoke(module.addCommentDetail(id, "" + pid, commentTextTemp), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {
                getMvpView().onCommentDetail();
            } else {
                ToastUtils.showToast(mediaEvent.message);
            }
        });
    }

    //获取我的媒体栏目评论列表
    public void getCommentList(int pageIndex, int pageCount, String weMediaColumnChildId) {
        // The false flag and the trailing callback, which only calls onCommentListError, give the
        // list a second signal beside the toast branch.
        invoke(false, module.getCommentList(pageIndex, pageCount,weMediaColumnChildId), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {
                getMvpView().onCommentList(mediaEvent.getData());
            } else {
                ToastUtils.showToast(mediaEvent.message);
            }
        }, () -> {
            getMvpView().onCommentListError();

        });
    }

    //媒体栏目点赞或取消点赞
    public void doLikeOrDelete(String columnChildId, int type) {
        invoke(module.doLikeOrDelete(columnChildId, "" + type), mediaEvent -> {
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
    public void doCollectOrDelete(String sourceType, String sourceId, String userId) {
        invoke(module.doCollectOrDelete(sourceType, sourceId, userId), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {
                getMvpView().onCollect(true);
                // A success toasts the server message; a failure ignores that message and shows a
                // fixed text.
                ToastUtils.showToast(mediaEvent.message);
            } else {
                getMvpView().onCollect(false);
                ToastUtils.showToast("收藏失败");
            }
        });
    }


    //媒体栏目关注或取消关注
    public void doFocusOrDelete(String weMediaId) {
        invoke(module.doFocusOrDelete(weMediaId), mediaEvent -> {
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
    public void shareDetail(String beanId,int pastureId,int type){
        invoke(module.getShareDetail(beanId, pastureId, type),shareInfoEvent -> {
          // A failed share reply is dropped without telling the view.
          if (shareInfoEvent.IsSuccess()){
              getMvpView().onShare(shareInfoEvent);
          }
        });
    }

    //普训浏览媒体资料浏览记录
    public void readRecordUpdate(String targetId, int type) {
        // type is stored as text, so type 1 gives "1"; the map is used twice, as call parameters
        // and as the Gson JSON body.
        Map<String, String> params = new HashMap<>();
        params.put("targetId", targetId);
        params.put("type", "" + type);
        Retrofit retrofitService = RetrofitService.getInstance().init();
        ApiService apiService = retrofitService.create(ApiService.class);
        String strEntity = new Gson().toJson(params);
        RequestBody body = HttpRequestProxy.getBody(strEntity);
        // Subscribed on the io scheduler only; replies are ignored and errors just print their
        // stack trace, so the screen never learns the outcome.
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
