/*
 * Sends the follow screen's server requests and passes each result to the attached FollowView.
 * getMyFocus builds its own Retrofit service and subscribes by hand on the io scheduler, observing
 * on the main thread. All other requests go through the base presenter's invoke helper with the
 * injected ApiModule. Each reply is checked with IsSuccess: on success the rows or data go to a
 * view callback; on failure the server message is usually shown as a toast. For likes and follows,
 * code 400 sends the view to login instead.
 */
package cn.melvirio.garmerix.follow;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.follow.entity.FollowTeam;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FollowPresenter extends RxMvpPresenter<FollowView> {
    private ApiModule module;

    /**
     * The module supplies the request observables for every call except getMyFocus.
     */
    public FollowPresenter(ApiModule module) {
        this.module = module;
    }

    private RequestBody getBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Sends an empty parameter map, so the request carries no query values; the rows go to
     * OnFollowTeam.
     */
    public void getMyFocus() {

        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        ApiService apiService = RetrofitService.getInstance().init().create(ApiService.class);
        Observable<FollowTeam> team = apiService.getMyFocus(map);
        team.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FollowTeam>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(FollowTeam baseEvent) {
                if (baseEvent.IsSuccess()) {
                    getMvpView().OnFollowTeam(baseEvent.getRows());
                } else {
                    getMvpView().OnFollowTeamFailure();
                    ToastUtils.showToast(baseEvent.message);
                }
            }

            // Any network or parse error becomes OnFollowTeamFailure with no toast.
            @Override
            public void onError(Throwable e) {
                getMvpView().OnFollowTeamFailure();

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Always asks for the first ten users; results go to OnNoFollowTeam.
     */
    public void getMyNotFocus() {
        invoke(module.getMyNotFocus(0, 10), followTeam -> {
            if (followTeam.IsSuccess()) {
                getMvpView().OnNoFollowTeam(followTeam.getRows());
            } else {
                getMvpView().OnFollowTeamFailure();
                ToastUtils.showToast(followTeam.message);
            }
        });
    }

    /**
     * Results go to OnHotFollowTeam, where the fragment shows them in the recommendation header.
     */
    public void getHotUser(int pageIndex, int pageContSize) {
        invoke(module.getHotUser(pageIndex, pageContSize), followTeam -> {
            if (followTeam.IsSuccess()) {
                getMvpView().OnHotFollowTeam(followTeam.getRows());
            } else {
                getMvpView().OnFollowTeamFailure();
                ToastUtils.showToast(followTeam.message);
            }
        });
    }

    /**
     * Uses the same endpoint as requsetFollow but has no login redirect; on failure it only shows
     * a toast.
     */
    public void doFocusOrDelete(String id) {
        invoke(module.doFocusOrDelete(id), (baseEvent) -> {
            if (baseEvent.IsSuccess()) {
                getMvpView().doFocusOrDelete(true);
            } else {

                ToastUtils.showToast(baseEvent.message);
            }
        });

    }

    /**
     * Also passes a failure callback, so a failed request makes the view show its failure layout
     * instead of the loading one.
     */
    public void getFocusContentList(int pageIndex, int pageContSize) {
        invoke(false, module.getFocusContentList(pageIndex, pageContSize, ""),
                baseEvent -> {
                    if (baseEvent.IsSuccess()) {
                        getMvpView().OnFocusContentList(baseEvent.getData());

                    } else {
                        ToastUtils.showToast(baseEvent.message);
                    }
                }, () -> getMvpView().onError());
    }

    /**
     * The type string is forwarded as given; the fragment passes "1".
     */
    public void requserdoLike(String id, String type) {
        invoke(module.doLikeOrDelete(id, type), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {
                getMvpView().doLikeOrDelete(true);
            } else {
                if (mediaEvent.code == 400) {
                    getMvpView().toLogin();
                } else {
                    getMvpView().doLikeOrDelete(false);
                    ToastUtils.showToast(mediaEvent.message);
                }
            }
        });
    }

    /**
     * A 400 reply sends the view to login; other failures report doFocusOrDelete(false) and a
     * toast.
     */
    public void requsetFollow(String customerId) {
        invoke(module.doFocusOrDelete(customerId), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {
                getMvpView().doFocusOrDelete(true);
            } else {
                if (mediaEvent.code == 400) {
                    getMvpView().toLogin();
                } else {
                    getMvpView().doFocusOrDelete(false);
                    ToastUtils.showToast(mediaEvent.message);
                }
            }
        });
    }

    public void sharePlayerDetail(String sortType, int pageIndex, int pageContSize, String secCatId) {

    }

    /**
     * The index is the share channel picked in the menu; a failed reply is dropped without any
     * view callback.
     */
    public void shareDetail(String mediaId, int type, int index) {

        invoke(module.getShareDetail(mediaId, type, index), shareInfoEvent -> {
            if (shareInfoEvent.IsSuccess()) {
                getMvpView().onShare(shareInfoEvent);
            }
        });
    }


}
