/*
 * Serves the group details screen with four server calls: the group's details, a paged ranking,
 * share content for a chosen channel, and quitting the group. Each call builds a string map, sends
 * it as an argument and as a JSON body from AppUtils.getBody, and delivers the response on the
 * main thread. There, success goes to a view callback and an unsuccessful response shows the
 * server's message. Connection errors are handled differently per call: getRanking shows a toast,
 * while the other three only print the stack trace.
 */
package cn.melvirio.garmerix.credit.presenter;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.credit.ApiCredit;
import cn.melvirio.garmerix.credit.evnet.GroupDetails;
import cn.melvirio.garmerix.credit.evnet.GroupListEvnet;
import cn.melvirio.garmerix.credit.view.GroupDetailsView;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.utils.AppUtils;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.BaseEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GroupDetailsPresenter extends RxMvpPresenter<GroupDetailsView> {

    public GroupDetailsPresenter() {
    }

    /**
     * Only the group id is sent. On a connection error the view gets neither a callback nor a
     * toast.
     */
    public void getGroupDetails(String id) {
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        Observable<GroupDetails> observable = RetrofitService.getInstance().init().create(ApiCredit.class).getGroupDetails(map, AppUtils.getBody(new Gson().toJson(map)));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GroupDetails>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onNext(GroupDetails groupDetails) {
                if (groupDetails.IsSuccess()){
                   getMvpView().onGroupDetails(groupDetails);
                }else{
                    ToastUtils.showToast(groupDetails.message);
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
     * The group id and paging values are sent as strings; for example, page 1 with 20 per page
     * sends pageIndex "1" and pageCount "20".
     */
    public void getRanking(int pageIndex, int pageCount, String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId",groupId);
        map.put("pageIndex",pageIndex+"");
        map.put("pageCount",pageCount+"");
        RetrofitService.getInstance().init().create(ApiCredit.class).getRanking(map, AppUtils.getBody(new Gson().toJson(map))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GroupListEvnet>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onNext(GroupListEvnet groupListEvnet) {
                if (groupListEvnet.IsSuccess()){
                    getMvpView().OnGroupListEvnet(groupListEvnet);
                }else{
                    ToastUtils.showToast(groupListEvnet.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtils.showToast("服务器连接失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void shareGroup(int position, String type,String id) {
        Map<String,String> map = new HashMap<>();
        String shareName = "";
        // Positions 0 to 3 each select one share channel name. Any other position leaves shareName
        // as initialised, and the request is still sent with that value as shareTo.
        switch (position){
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
        map.put("shareContentId",id);
        // type is already a String, so +"" only changes a null into "null".
        map.put("type",type+"");
        map.put("shareTo",shareName);
        // The share request goes through ApiService rather than ApiCredit, and a successful
        // ShareInfoEvent is passed to OnShare.
        RetrofitService.getInstance().init().create(ApiService.class).getShareDetail(map, AppUtils.getBody(new Gson().toJson(map))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ShareInfoEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onNext(ShareInfoEvent shareInfoEvent) {
                if (shareInfoEvent.IsSuccess()){
                   getMvpView().OnShare(shareInfoEvent);
                }else{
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
     * Only id is placed in the request map.
     */
    public void QuitGroup(String id, String targetId) {
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        RetrofitService.getInstance().init().create(ApiCredit.class).quitGroup(map, AppUtils.getBody(new Gson().toJson(map))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onNext(BaseEvent baseEvent) {
                // OnSuc fires only on success, and the server message is toasted either way.
                if (baseEvent.IsSuccess()){
                   getMvpView().OnSuc();
                }
                ToastUtils.showToast(baseEvent.message);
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
