/*
 * Drives a RefreshView by loading paged lists and by running like, follow, share, click and banner
 * requests. The NewsType given to the constructor picks which ApiModule endpoint each switch-based
 * requestNewsDetails overload calls. The typeId field, set through setTypeId, feeds several of
 * those endpoints, so it must be set before any request that reads it. Most calls hand an
 * observable and a callback to the inherited invoke, and the callback passes a successful result
 * to the view, sometimes toasting the server message on failure. bannerByModule works differently:
 * it builds its own Retrofit service, subscribes on the IO scheduler, observes on the main thread
 * and adds its Disposable to mCompositeSubscription.
 */
package cn.melvirio.garmerix.presenter;

import android.util.Log;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.fragment.view.RefreshView;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.NewsType;
import com.garmeRix.baselibrary.service.DataServer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseRefreshPresenter extends RxMvpPresenter<RefreshView> {
    /**
     * Endpoint wrapper used by every request except bannerByModule; unlike the other fields it is
     * package-private.
     */
    ApiModule module;
    private DataServer server;
    /**
     * Set once in the constructor and never changed, it selects the branch in both switch-based
     * requestNewsDetails overloads.
     */
    private NewsType type;
    /**
     * Category id read by the Theory, Skill, RedTable_c and RedTable_list branches of the first
     * requestNewsDetails; it stays null until setTypeId is called.
     */
    private String typeId;

    public void setTypeId(String rtid) {
        typeId = rtid;
    }

    public BaseRefreshPresenter(ApiModule module, NewsType type, DataServer server) {
        this.module = module;
        this.server = server;
        this.type = type;
    }

    /**
     * Loads one page for the current type, passing pageIndex and pageContextSize straight to the
     * endpoint; num is used only by HOT_NEWS, RECOMMEND, MEDIA and VIDEO. A type with no case
     * here, such as RecommendList, falls out of the switch without making a request, and FocusUser
     * ignores the paging arguments.
     */
    public void requestNewsDetails(int pageIndex, int pageContextSize, String num) {
        Log.i("JZVD", "doDoes: " + "111");
        // Switching on a null enum throws NullPointerException, so this check turns a null type
        // into a no-op.
        if (type != null) {
            switch (type) {
                case Research:
                    invoke(module.defenseList(pageIndex, pageContextSize), newsDetails -> {
                        if (newsDetails.IsSuccess()) {
                            getMvpView().RefreshSuccess(newsDetails);
                        }
                    });
                    break;
                case Theory:
                    invoke(module.getMilitaryTheory(pageIndex, pageContextSize, typeId), newsDetails -> {
                        if (newsDetails.IsSuccess()) {
                            getMvpView().RefreshSuccess(newsDetails);
                        }
                    });
                    break;
                case Skill:
                    invoke(module.getMlilitarySkills(pageIndex, pageContextSize, typeId), newsDetails -> {
                        if (newsDetails.IsSuccess()) {
                            getMvpView().RefreshSuccess(newsDetails);
                        }
                    });
                    break;
                case RedTable_c:
                    invoke(module.militarylist(pageIndex, pageContextSize, typeId), newsDetails -> {
                        if (newsDetails.IsSuccess()) {
                            getMvpView().RefreshSuccess(newsDetails);
                        }
                    });
                    break;
                case RedTable_list:
                    Log.i("JZVD", "requestNewsDetails: " + "RecommendList");
                    invoke(module.military(pageIndex, pageContextSize, typeId), newsDetails -> {
                        if (newsDetails.IsSuccess()) {
                            getMvpView().RefreshSuccess(newsDetails);
                        }
                    });
                    break;
                case Letter:
                    Log.i("JZVD", "Letter: " + "RecommendList");
                    invoke(module.literatureList(pageIndex, pageContextSize), newsDetails -> {
                        if (newsDetails.IsSuccess()) {
                            getMvpView().RefreshSuccess(newsDetails);
                        }
                    });
                    break;
                // HOT_NEWS, MEDIA and VIDEO toast the server message on failure; the earlier
                // branches and the rest of the switch drop an unsuccessful result without notice.
                case HOT_NEWS:
                    invoke(module.getNewsDetails(pageIndex, pageContextSize, num), newsDetails -> {
                        if (newsDetails.IsSuccess()) {
                            getMvpView().RefreshSuccess(newsDetails);
                        }else {
                            ToastUtils.showToast(newsDetails.message);
                        }
                    });
                    break;
                // This endpoint returns a response wrapper rather than an entity, so success is
                // checked with isSuccessful() and the view receives body(). The trailing 0 is what
                // separates this call from the subscription variant below, which passes 1.
                case RECOMMEND:
                    invoke(module.recommend(pageIndex, pageContextSize, num,0), newsDetails -> {
                        if (newsDetails.isSuccessful()) {
                            getMvpView().RefreshSuccess(newsDetails.body());
                        }
                    });
                    break;
                case MEDIA:
                    Log.i("VIDEO", "requestNewsDetails: " + "MEDIA");
                    invoke(module.getArticleList(pageIndex, pageContextSize, num), newsDetails -> {
                        if (newsDetails.IsSuccess()) {
                            getMvpView().RefreshSuccess(newsDetails);
                        }else {
                            ToastUtils.showToast(newsDetails.message);
                        }
                    });
                    break;
                case VIDEO:
                    Log.i("VIDEO", "requestNewsDetails: " + "VIDEO");
                    invoke(module.getWeMediaVideoList(pageIndex, pageContextSize, num), newsDetails -> {
                        if (newsDetails.IsSuccess()) {
                            getMvpView().RefreshSuccess(newsDetails);
                        }else {
                            ToastUtils.showToast(newsDetails.message);
                        }
                    });
                    break;
                case NotFocusUser:
                    Log.i("NotFocusUser", "requestNewsDetails: " + "NotFocusUser");
                    invoke(module.getMyNotFocus(pageIndex,pageContextSize), newsDetails -> {
                        if (newsDetails.IsSuccess()) {
                            getMvpView().RefreshSuccess(newsDetails);
                        }
                    });
                    break;
                case FocusUser:
                    Log.i("FocusUser", "requestNewsDetails: " + "FocusUser");
                    invoke(module.getMyFocus(), newsDetails -> {
                        if (newsDetails.IsSuccess()) {
                            getMvpView().RefreshSuccess(newsDetails);
                        }
                    });
                    break;
                case MilitaryTheory:
                    // These two list endpoints get an empty string where the other branches pass
                    // typeId, so setTypeId has no effect on them.
                    invoke(module.getMilitaryTheoryList(pageIndex, pageContextSize,""), newsDetails -> {
                        if (newsDetails.IsSuccess()) {
                            getMvpView().RefreshSuccess(newsDetails);
                        }
                    });
                    break;
                case MilitarySkill:
                    invoke(module.getMlilitarySkillsList(pageIndex, pageContextSize,""), newsDetails -> {
                        if (newsDetails.IsSuccess()) {
                            getMvpView().RefreshSuccess(newsDetails);
                        }
                    });
                    break;
            }
        }
    }

    //实战首页
    public void requestPractice(int pageIndex, int pageContextSize, String recruitId, Map<String, String> map) {
        // The filter map goes to the endpoint unchanged, next to recruitId; a result that is not
        // successful never reaches the view.
        invoke(module.getPracticeList(pageIndex, pageContextSize, recruitId, map), practiceEvent -> {
            if (practiceEvent.IsSuccess()) {
                getMvpView().RefreshSuccess(practiceEvent);
            }
        });
    }

    /**
     * Serves the types keyed by an explicit id. The typeId parameter here hides the field, so the
     * argument, not setTypeId, reaches each endpoint. Every branch toasts the server message on
     * failure, and types outside these four make no request.
     */
    public void requestNewsDetails(String typeId, int pageIndex, int pageContextSize, String num) {
        if (type != null) {
            switch (type) {
                case RecommendList:
                    invoke(module.recommendList(typeId, pageIndex, pageContextSize, num), newsDetails -> {
                        if (newsDetails.IsSuccess()) {
                            getMvpView().RefreshSuccess(newsDetails);
                        }else {
                            ToastUtils.showToast(newsDetails.message);
                        }
                    });
                    break;
                case MEDIAUSERWZ:
                    invoke(module.getArticleListByWeMediaUserId(typeId, pageIndex, pageContextSize, num), newsDetails -> {
                        if (newsDetails.IsSuccess()) {
                            getMvpView().RefreshSuccess(newsDetails);
                        }else {
                            ToastUtils.showToast(newsDetails.message);
                        }
                    });
                    break;
                case MEDIAVIDEO:
                    invoke(module.getVideoListByWeMediaUserId(typeId, pageIndex, pageContextSize, num), newsDetails -> {
                        if (newsDetails.IsSuccess()) {
                            getMvpView().RefreshSuccess(newsDetails);
                        }else{
                            ToastUtils.showToast(newsDetails.message);
                        }
                    });
                    break;
                case WeMedia:
                    invoke(module.WeMediaSubject(typeId, pageIndex,pageContextSize,num), newsDetails -> {
                        if (newsDetails.IsSuccess()) {
                            getMvpView().RefreshSuccess(newsDetails);
                        }else{
                            ToastUtils.showToast(newsDetails.message);
                        }
                    });
                    break;
            }
        }
    }


    /**
     * Does nothing unless isSubscription is true, and the value of type plays no part. It calls
     * the same recommend endpoint as the RECOMMEND case but with flag 1. On failure it toasts
     * message() of the response wrapper.
     */
    public void requestNewsDetails(String typeId, int pageIndex, int pageContextSize, String num, boolean isSubscription) {
        if(isSubscription)
        invoke(module.recommend(pageIndex, pageContextSize, num,1), newsDetails -> {
            if (newsDetails.isSuccessful()) {
                getMvpView().RefreshSuccess(newsDetails.body());
            }else {
                ToastUtils.showToast(newsDetails.message());
            }
        });
    }

    /**
     * Toggles a like. Code 400 means the user must log in, so the view is sent to login with no
     * toast. Any other failure reports false and toasts the message. Here type is a String, while
     * the methods of the same name in the other presenters take an int.
     */
    public void doLikeOrDelete(String typeId, String type) {
        invoke(module.doLikeOrDelete(typeId, type), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {
                getMvpView().doLikeOrDelete(true);
            }else if(mediaEvent.code == 400){
                getMvpView().toLogin();
            } else {
                getMvpView().doLikeOrDelete(false);
                ToastUtils.showToast(mediaEvent.message);
            }
        });
    }

    /**
     * Uses the same three-way outcome as doLikeOrDelete, but calls the follow endpoint and reports
     * through doFocusOrDelete.
     */
    public void quserFollow(String typeId) {
        Log.i("JZVD", "quserFollow: " + typeId);
        invoke(module.doFocusOrDelete(typeId), mediaEvent -> {
            Log.i("JZVD", "quserFollow: " + mediaEvent.IsSuccess());
            if (mediaEvent.IsSuccess()) {
                getMvpView().doFocusOrDelete(true);
            }  else if(mediaEvent.code == 400){
                getMvpView().toLogin();
            }else {
                getMvpView().doFocusOrDelete(false);
                ToastUtils.showToast(mediaEvent.message);
            }
        });
    }

    /**
     * The empty callback discards the result, so the view hears nothing whether the call succeeds
     * or fails.
     */
    public void clickWeMediaVideo(String videoId) {
        invoke(module.clickWeMediaVideo(videoId), mediaEvent -> {
        });
    }

    /**
     * Wraps a JSON string that is already serialized as a request body with a UTF-8 JSON media
     * type.
     */
    private RequestBody getBody(String listStr) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), listStr);
    }

    /**
     * Sends the module number twice: once as a map and once as a JSON body built from that same
     * map, so i = 3 gives {"module":"3"}. Because it does not go through invoke, it sets up
     * threading and disposal here itself.
     */
    public void bannerByModule(int i) {
        Gson gson = new Gson();
        Map<String,String> map = new HashMap<String, String>();
        map.put("module",""+i);
        (RetrofitService.getInstance().init().create(ApiService.class) .bannerByModule(map,getBody(gson.toJson(map)))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the Disposable to the presenter's shared composite means this
                        // request is tracked together with the others the presenter owns.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BannerList entity) {
                        // observeOn puts this callback on the main thread, so it can touch the
                        // view and show a toast directly.
                        if(entity.IsSuccess()){
                            getMvpView().onBannerBaseRefresh(entity.getData());
                        }else {
                            ToastUtils.showToast(entity.message);
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Passes contentId, dataType and type to the share-detail endpoint in that order; only a
     * successful result reaches onShare.
     */
    public void shareDetail(String contentId, int dataType, int type) {
        invoke(module.getShareDetail(contentId, dataType, type), val -> {
            if(val.IsSuccess()) {
                getMvpView().onShare(val);
            }
        });

    }
}
