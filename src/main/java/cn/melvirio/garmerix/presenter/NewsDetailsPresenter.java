/*
 * Serves a detail screen for several content kinds: weaponry, articles, collections, pavilions and
 * military theory load into onNewsDetails, while red policy, literature and defense details load
 * into onRedTableDetails. Comments, likes, collecting, sharing and invite registration go through
 * the same inherited invoke helper, and IsSuccess decides each branch. readRecordUpdate posts a
 * read record on its own Retrofit service and ignores the reply.
 */
package cn.melvirio.garmerix.presenter;

import retrofit2.Retrofit;
import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.view.NewsDetailsView;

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

public class NewsDetailsPresenter extends RxMvpPresenter<NewsDetailsView> {
    /**
     * Request factory given at construction and used by every call except readRecordUpdate.
     */
    private ApiModule module;
    public NewsDetailsPresenter(ApiModule module) {
        this.module = module;
    }
    public void getArticleDetail(String bean_id) {
    }
    public void weaponryDetail(String bean_id) {
        // Five loaders share onNewsDetails, so the view gets the same callback whatever kind it
        // asked for; failures are dropped silently.
        invoke(module.weaponryDetail(bean_id), event -> {
            if (event.IsSuccess()) {
                getMvpView().onNewsDetails(event);
            }
        });
    }
   //收藏或者取消收藏
    public void doCollectOrDelete(String sourceType,String sourceId,String userId){
        // Unlike the versions in the media presenters, no view callback is made; the user only
        // sees the server message on success or a fixed text on failure.
        invoke(module.doCollectOrDelete(sourceType, sourceId,userId), event -> {
            if (event.IsSuccess()) {
              ToastUtils.showToast(event.message);
            }else {
                ToastUtils.showToast("收藏失败");
            }
        });
    }

    //添加或修改我的媒体栏目评论
    public void addCommentDetail(String weMediaColumnChildId, String pid, String commentTextTemp) {
        // pid arrives already as text and is forwarded unchanged; success only calls
        // onCommentDetail.
        invoke(module.addCommentDetail(weMediaColumnChildId, pid, commentTextTemp), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {
                getMvpView().onCommentDetail();
            } else {
                ToastUtils.showToast(mediaEvent.message);
            }
        });
    }

    //获取我的媒体栏目评论列表
    public void getCommentList(int pageIndex, int pageCount,String weMediaColumnChildId) {
        // The false flag and trailing callback, which only calls onCommentListError, give the list
        // a signal apart from the toast branch.
        invoke(false, module.getCommentList(pageIndex,pageCount, weMediaColumnChildId), mediaEvent -> {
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



    public void articleDetail(String bean_id) {
        invoke(module.articleDetail(bean_id), event -> {
            if (event.IsSuccess()) {
                getMvpView().onNewsDetails(event);
            }
        });
    }
    public void militaryColletion(String bean_id) {
        invoke(module.militaryColletion(bean_id), event -> {
            if (event.IsSuccess()) {
                getMvpView().onNewsDetails(event);
            }
        });
    }
    public void pavilion(String bean_id) {
        invoke(module.pavilion(bean_id), event -> {
            if (event.IsSuccess()) {
                getMvpView().onNewsDetails(event);
            }
        });
    }
    public void getMilitaryTheoryDetail(String bean_id) {
        invoke(module.getMilitaryTheoryDetail(bean_id), event -> {
            if (event.IsSuccess()) {
                getMvpView().onNewsDetails(event);
            }
        });
    }


    public void shareInviteRegister(String userId,
                             String bean_id,
                                String bean_type,
                             int    pastureId) {
        // The request is built from bean_id, bean_type and pastureId; on success only the reply's
        // data is passed to the view, not the whole event.
        invoke(module.shareInviteRegister(bean_id, bean_type, pastureId), event -> {
            if (event.IsSuccess()) {
                getMvpView().shareInviteRegister(event.getData());
            }
        });
    }

    //获取分享信息
    public void   shareDetail(String beanId, int bean_type,int pastureId) {
        // The true flag comes with an empty second callback, and a failed reply also leaves the
        // view untouched.
        invoke(true,module.getShareDetail(beanId, bean_type, pastureId),event -> {
            if (event.IsSuccess()) {
                getMvpView().onShare(event);
            }
        },()->{

        });
    }


    //获取红色方针政策基础信息
    public void getRedTableDetails(String bean_id) {
        // Red policy, literature and defense details all feed onRedTableDetails with the whole
        // event, so the view receives the same callback for each.
        invoke(module.getRedTableDetails(bean_id), event -> {
            if (event.IsSuccess()) {
                getMvpView().onRedTableDetails(event);
            }
        });
    }
    //文献出版物基础信息请求数据
    public void literatureDetail(String bean_id){
        invoke(module.literatureDetail(bean_id), event -> {
            if (event.IsSuccess()) {
                getMvpView().onRedTableDetails(event);
            }
        });
    }

    //国防政策基础信息
    public void defenseDetail(String bean_id){
        invoke(module.defenseDetail(bean_id), event -> {
            if (event.IsSuccess()) {
                getMvpView().onRedTableDetails(event);
            }
        });
    }

    //普训浏览媒体资料浏览记录
    public void readRecordUpdate(String targetId,int type){
        // Example: targetId "n7" and type 4 give targetId=n7 and type="4"; that map is sent both
        // as parameters and as Gson's JSON body.
        Map<String,String> params = new HashMap<>();
        params.put("targetId",targetId);
        params.put("type",""+type);
        Retrofit retrofitService = RetrofitService.getInstance().init();
        ApiService apiService = retrofitService.create(ApiService.class);
        String strEntity = new Gson().toJson(params);
        RequestBody body = HttpRequestProxy.getBody(strEntity);
        // Runs on the io scheduler with no observeOn; results are ignored and an error only prints
        // its stack trace, so the view is never told.
        apiService.readRecordUpdate(params,body)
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
