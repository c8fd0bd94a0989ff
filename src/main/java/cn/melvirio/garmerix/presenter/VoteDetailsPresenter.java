/*
 * Presenter for a voting event page. It loads the event details and its player list, casts votes
 * and records a share. Most calls go through ApiModule and the inherited invoke helper.
 * sharePlayer instead builds its own Retrofit ApiService and RxJava chain, doing the network work
 * on the io scheduler and delivering the result on the Android main thread. Results reach
 * VoteDetailsView only when a response reports success; voting reports its outcome through toasts
 * instead.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.UserShareEvent;
import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.view.VoteDetailsView;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class VoteDetailsPresenter extends RxMvpPresenter<VoteDetailsView> {

    private ApiModule module;

    public VoteDetailsPresenter(ApiModule module) {
        this.module = module;
    }

    /**
     * 获取投票详情
     *
     * @param id
     */
    public void requestVote(String id) {
        // Only the data of a successful response is passed on; other responses are dropped without
        // notice.
        invoke(module.getVoteDetails(id),
                baseEvent -> {
                    if (baseEvent.IsSuccess()) {
                        getMvpView().onVoteDetails(baseEvent.getData());
                    }
                });
    }

    /**
     * 头部数据
     *
     * @param categorId
     */
    public void requestTopData(String categorId) {

    }

    /**
     * 投票列表
     *
     * @param voterId
     * @param search
     * @param pageIndex
     * @param pageCount
     */
    public void requestVoteList(String voterId, String search, String pageIndex, String pageCount) {
        // All paging arguments are strings and are passed through as given, e.g. pageIndex "1"
        // with pageCount "10".
        invoke(module.getVotePlayers(voterId, search, pageIndex, pageCount),
                voteListEvent -> {
                    if (voteListEvent.IsSuccess()) {
                        getMvpView().onVotePlayers(voteListEvent.getData());
                    }
                });
    }

    /**
     * 投票
     *
     * @param userId
     * @param id
     * @param voterId
     */
    public void votePlayer(String userId, String id, String voterId) {
        // A rejected vote shows the server's message and a failed request shows a generic toast;
        // the view is not called in any case, so nothing on screen is refreshed by this method.
        invoke(true, module.VotePlayers(userId, id, voterId),
                baseEvent -> {
                    if (baseEvent.IsSuccess()) {
                        ToastUtils.showToast("投票成功");
                    } else {
                        ToastUtils.showToast(baseEvent.getMessage());
                    }
                }, () -> ToastUtils.showToast("失败"));

    }

    /**
     * 用户分享
     *
     * @param userId
     * @param id
     */
    public void sharePlayer(String userId, String id) {
        // The same two fields are sent twice: once as the map argument, and once serialized by
        // Gson into a JSON body with userId and shareContentId keys.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("shareContentId", id);
        // The service is built from the RetrofitService singleton rather than from the injected
        // module, so invoke's handling does not apply to this request.
        RetrofitService.getInstance().init().create(ApiService.class)
                .sharePlayerDetail(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserShareEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserShareEvent userShareEvent) {
                        // Only a successful share result reaches the view.
                        if (userShareEvent.IsSuccess()) {
                            getMvpView().onUserShareEvent(userShareEvent);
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
}
