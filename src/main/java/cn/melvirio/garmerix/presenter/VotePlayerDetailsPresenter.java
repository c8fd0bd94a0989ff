/*
 * Presenter for a single player's voting page. It loads that player's details for a given vote,
 * casts a vote and records a share. Details and voting go through ApiModule and invoke. Sharing
 * builds an ApiService directly and runs an RxJava chain on the io scheduler, observing on the
 * main thread. Vote outcomes appear only as toasts, while player details and share results reach
 * VotePlayerDetailsView only on a successful response.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.UserShareEvent;
import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.view.VotePlayerDetailsView;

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

public class VotePlayerDetailsPresenter extends RxMvpPresenter<VotePlayerDetailsView> {
    private ApiModule module;

    public VotePlayerDetailsPresenter(ApiModule module) {
        this.module = module;
    }

    /**
     * 获取选手详情
     *
     * @param playerId
     * @param voterId
     */
    public void requsetPlayerDetails(String playerId, String voterId) {
        // The error lambda is empty, so a failed request leaves the view without any callback.
        invoke(true, module.VotePlayersDetails(playerId, voterId),
                votePlayerEvent -> {
                    if (votePlayerEvent.IsSuccess()) {
                        getMvpView().onVotePlayersDetails(votePlayerEvent.getData());
                    }
                }, () -> {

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
        // Success and server rejection each show a toast, the latter using the server's message,
        // and a transport failure shows a generic one; nothing is passed to the view.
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
        // userId and shareContentId go both into the map argument and into a Gson JSON body built
        // from the same map.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("shareContentId", id);
        // Created per call from the RetrofitService singleton instead of through the injected
        // module and invoke.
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
                        // A share result reaches the view only when it reports success.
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
