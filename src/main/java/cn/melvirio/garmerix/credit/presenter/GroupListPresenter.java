/*
 * Drives the group-application screen: loading a page of applications, and accepting or refusing a
 * single application by its id. Every request follows the same path. Its arguments go into a
 * string map, and the map plus a Gson JSON body of it are sent through ApiCredit. The work runs on
 * the io scheduler, results arrive on the Android main thread, and each subscription is collected
 * in the inherited mCompositeSubscription. Each action reports success to GroupListView through
 * its own callback (OnGroupApplyForEvent, OnSuccess, OnRefuseSuc), while server messages surface
 * as toasts.
 */
package cn.melvirio.garmerix.credit.presenter;

import cn.melvirio.garmerix.credit.ApiCredit;
import cn.melvirio.garmerix.credit.evnet.GroupApplyForEvent;
import cn.melvirio.garmerix.credit.view.GroupListView;
import cn.melvirio.garmerix.utils.AppUtils;

import com.google.gson.Gson;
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
 * 小组申请列表 及 管理 接口
 */

public class GroupListPresenter extends RxMvpPresenter<GroupListView> {

    /**
     * 获取 申请列表
     */

    public void applyList(String groupId, int pageIndex, int pageCount) {
        Map<String, String> map = new HashMap<>();
        // Concatenating with "" turns a null groupId into the text "null" rather than a missing
        // value; pageIndex 1 and pageCount 10 go out as "1" and "10".
        map.put("groupId", "" + groupId);
        map.put("pageIndex", "" + pageIndex);
        map.put("pageCount", "" + pageCount);

        // The map argument and the JSON body carry identical contents because both come from the
        // map built above.
        RetrofitService.getInstance().init().create(ApiCredit.class).applyList(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupApplyForEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable joins the shared composite like every other request of
                        // this presenter.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(GroupApplyForEvent groupApplyForEvent) {
                        // A successful page goes to OnGroupApplyForEvent; on failure only the
                        // server message is toasted, and the view is not called.
                        if (groupApplyForEvent.IsSuccess()) {
                            getMvpView().OnGroupApplyForEvent(groupApplyForEvent);
                        } else {
                            ToastUtils.showToast(groupApplyForEvent.message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed only; the view receives no callback.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    public void OnAllow(String groupId, String id) {
        // Only the application id is sent, under the key "id", so the server identifies the
        // application from that value alone.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        RetrofitService.getInstance().init().create(ApiCredit.class)
                .applyAccept(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        // OnSuccess fires before the toast, and the toast also appears on failure,
                        // so a server reply is always shown once a response arrives.
                        if (baseEvent.IsSuccess()) {
                            getMvpView().OnSuccess();
                        }
                        ToastUtils.showToast(baseEvent.message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed only, with no toast and no view callback.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void OnRefuse(String applyId) {
        // Sends the same one-key body shape as OnAllow and differs only in the applyRefuse
        // endpoint and the OnRefuseSuc callback.
        Map<String, String> map = new HashMap<>();
        map.put("id", applyId);
        RetrofitService.getInstance().init().create(ApiCredit.class)
                .applyRefuse(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        // Here the toast comes first and OnRefuseSuc follows only on success, the
                        // reverse of OnAllow's order.
                        ToastUtils.showToast(baseEvent.message);
                        if (baseEvent.IsSuccess()) {
                            getMvpView().OnRefuseSuc();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed only; the view is not told.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

}
