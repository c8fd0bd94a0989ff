/*
 * Loads what the match detail screen shows and requests share content for it, handing each
 * successful result to CompetitionDetailsView. Four independent requests are offered: the match
 * details by id, the apply details and vote summary by matchId, and the share details by content
 * id, type and share target. Each runs on the IO scheduler, returns on the main thread and is
 * registered in mCompositeSubscription. Success always goes to the view; a rejected response shows
 * the server message except in the details request, which stays silent, and network errors are
 * only logged.
 */
package cn.melvirio.garmerix.competition.presenter;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.competition.api.CompetitionApi;
import cn.melvirio.garmerix.competition.event.ApplyDetails;
import cn.melvirio.garmerix.competition.event.CompetitionDetails;
import cn.melvirio.garmerix.competition.event.VoteDetails;
import cn.melvirio.garmerix.competition.view.CompetitionDetailsView;
import cn.melvirio.garmerix.entity.ShareInfoEvent;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.HttpRequestProxy;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class CompetitionDetailsPresenter extends RxMvpPresenter<CompetitionDetailsView> {

    public void requestCompetitionDetails(String id) {
        Map<String, String> map = new HashMap<>();
        // The detail endpoint reads the match as id, while the apply and vote requests below send
        // the same value as matchId.
        map.put("id", id);

        String json = new Gson().toJson(map);
        RequestBody body = HttpRequestProxy.getBody(json);
        RetrofitService.getInstance().init().create(CompetitionApi.class).requestCompetitionDetails(map, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompetitionDetails>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(CompetitionDetails competitionEvent) {
                        // An unsuccessful details response is dropped with no toast and no view
                        // call.
                        if (competitionEvent.IsSuccess()) {
                            getMvpView().onCompetitionDetails(competitionEvent);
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

    public void requestApplyDetails(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("matchId", id);

        String json = new Gson().toJson(map);
        RequestBody body = HttpRequestProxy.getBody(json);
        RetrofitService.getInstance().init().create(CompetitionApi.class).applyDetails(map, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApplyDetails>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(ApplyDetails applyDetails) {
                        if (applyDetails.IsSuccess()) {
                            // Only the data part of the response goes to the view, not the whole
                            // ApplyDetails.
                            getMvpView().OnApplyDetails(applyDetails.getData());
                        } else {
                            // The message comes from getMessage(), the getter, whereas the other
                            // presenters here read the message field directly.
                            ToastUtils.showToast(applyDetails.getMessage());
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

    public void voteDetails(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("matchId", id);

        String json = new Gson().toJson(map);
        RequestBody body = HttpRequestProxy.getBody(json);
        RetrofitService.getInstance().init().create(CompetitionApi.class).VoteDetails(map, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VoteDetails>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(VoteDetails applyDetails) {
                        if (applyDetails.IsSuccess()) {
                            // The vote summary's data is handed to the view; the whole event is
                            // not passed on.
                            getMvpView().OnVoteDetails(applyDetails.getData());
                        } else {
                            ToastUtils.showToast(applyDetails.getMessage());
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
     * 分享
     *
     * @param id       id
     * @param type     type
     * @param position 位置
     */
    public void shareDetail(String id, String type, int position) {
        // The list position of the chosen share target picks the target name: 0 is "wechat", 1
        // "wechatTimeline", 2 "QQFriend", 3 "QQZone"; any other position keeps the empty string
        // and that is sent as it is.
        String shareTo = "";
        switch (position) {
            case 0:
                shareTo = "wechat";
                break;
            case 1:
                shareTo = "wechatTimeline";
                break;
            case 2:
                shareTo = "QQFriend";
                break;
            case 3:
                shareTo = "QQZone";
                break;
        }
        Map<String, String> map = new HashMap<>();
        map.put("shareContentId", id);

        // Joining with "" turns a null type into the text "null" instead of a null map value, so
        // Retrofit's @QueryMap does not reject it.
        map.put("type", "" + type);
        map.put("shareTo", shareTo);

        // This request goes through the shared ApiService.getShareDetail, not through
        // CompetitionApi.VoteShare.
        RetrofitService.getInstance().init().create(ApiService.class).getShareDetail(map, HttpRequestProxy.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareInfoEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(ShareInfoEvent applyDetails) {
                        if (applyDetails.IsSuccess()) {
                            // The whole ShareInfoEvent is passed to the view, so it can read the
                            // share content it needs itself.
                            getMvpView().onShare(applyDetails);
                        } else {
                            ToastUtils.showToast(applyDetails.getMessage());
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
}
