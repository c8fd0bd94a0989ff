/*
 * Drives a match's player-voting screen with three independent requests: a searchable page of
 * players, a vote for one player, and share content for a chosen channel. Each request builds a
 * parameter map, calls CompetitionApi on an IO thread and reports on the main thread through
 * VotePlayerListView. Each one adds its Disposable to the inherited mCompositeSubscription. The
 * requests share no state and can be made in any order, and voting clears the view's loading state
 * whichever way it ends.
 */
package cn.melvirio.garmerix.competition.presenter;

import cn.melvirio.garmerix.competition.api.CompetitionApi;
import cn.melvirio.garmerix.competition.event.VotePlayerListEvent;
import cn.melvirio.garmerix.competition.view.VotePlayerListView;
import cn.melvirio.garmerix.entity.ShareInfoEvent;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.HttpRequestProxy;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.BaseEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:选手投票队列
 */

public class VotePlayerListPresenter extends RxMvpPresenter<VotePlayerListView> {


    private String voteShare;

    public void requestVoteList(int pageIndex, int pageCount, String search, String id){
        Map<String,String> map=new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount",pageCount+"");
        // The search text goes in unchanged under the name key, next to the match id, and the page
        // numbers are sent as decimal strings.
        map.put("name",search);
        map.put("matchId",id);
        RetrofitService
                .getInstance()
                .init()
                .create(CompetitionApi.class)
                .VoteList(map, HttpRequestProxy.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VotePlayerListEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(VotePlayerListEvent votePlayerListEvent) {
                        if (votePlayerListEvent.IsSuccess()){
                            // Only the response's data list reaches the view. A failed response is
                            // shown as a toast without notifying the view.
                            getMvpView().onVotePlayerList(votePlayerListEvent.getData());
                        }else{
                            ToastUtils.showToast(votePlayerListEvent.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A transport error goes to the view's onError with no toast, which is the
                        // reverse of the failed-response path.
                        getMvpView().onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Casts a vote in match id for targetUserId. The view hears back through onVoteSuccess only
     * when the server reports success.
     */
    public void voteToUser(String id,String targetUserId){
        Map<String , String> map = new HashMap<>();
        map.put("matchId",id);
        map.put("targetUserId",targetUserId);
        RetrofitService
                .getInstance()
                .init()
                .create(CompetitionApi.class)
                .Vote(map,HttpRequestProxy.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        // dismissLoading runs first on every response, success or not, and also in
                        // onError, so the loading state ends on both paths.
                        getMvpView().dismissLoading();

                        if (baseEvent.IsSuccess()){
                            getMvpView().onVoteSuccess();
                        }else{

                            ToastUtils.showToast(baseEvent.message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A network failure only clears the loading state: no toast and no view
                        // error callback follow.
                        getMvpView().dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server for share content for shareContentId id, with position choosing the target
     * channel.
     */
    public void setVoteShare(String id,int position){
        Map<String,String> map=new HashMap<>();
        map.put("shareContentId",id);
        String shareName="";
        // Positions 0 to 3 map to channel names, e.g. 2 gives "QQFriend". Any other position
        // leaves shareName as the empty string, which is still sent under shareTo.
        switch (position){
            case 0:
                shareName="wechat";
                break;
            case 1:
                shareName="wechatTimeline";
                break;
            case 2:
                shareName="QQFriend";
                break;
            case 3:
                shareName="QQZone";
                break;

        }
        map.put("shareTo",shareName);
        // type is always the fixed string "37" for this request.
        map.put("type","37");
        RetrofitService.getInstance()
                .init()
                .create(CompetitionApi.class)
                .VoteShare(map,HttpRequestProxy.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareInfoEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(ShareInfoEvent baseEvent) {
                        if (baseEvent.IsSuccess()){
                            // The view receives the whole ShareInfoEvent rather than a part of it.
                            getMvpView().voteShare(baseEvent);
                        }else{
                            ToastUtils.showToast(baseEvent.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any network failure shows a fixed toast, and the view is not notified.
                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
