/*
 * Backs the group-leader screen with two server calls: fetching one page of a group's members and
 * demoting one member. Each call packs its arguments into a string map and hands that map to an
 * ApiCredit endpoint twice, once as the map argument and once as a body built from Gson's JSON of
 * the same map. The request runs on the io scheduler and its result is delivered on the Android
 * main thread. Every subscription joins the inherited mCompositeSubscription, the only state the
 * two calls share, and results reach GroupLeaderChooseView only through its callbacks.
 */
package cn.melvirio.garmerix.credit.presenter;

import cn.melvirio.garmerix.credit.ApiCredit;
import cn.melvirio.garmerix.credit.evnet.GroupApplyEvent;
import cn.melvirio.garmerix.credit.view.GroupLeaderChooseView;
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

public class GroupLeaderChoosePresenter extends RxMvpPresenter<GroupLeaderChooseView> {


    /**
     * 获取小组成员列表
     */

    public void groupList(String groupId, int pageIndex, int pageCount) {
        // The paging ints become strings by concatenation, so pageIndex 2 and pageCount 20 go out
        // as "2" and "20", and the JSON body holds only string values.
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("pageIndex", "" + pageIndex);
        map.put("pageCount", "" + pageCount);
        // The map argument and the JSON body are built from one map, so a key added or changed
        // above appears in both.
        RetrofitService.getInstance().init().create(ApiCredit.class).memberList(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupApplyEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collecting the disposable puts this in-flight request into the
                        // presenter's shared composite alongside every other request it starts.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(GroupApplyEvent groupApplyEvent) {
                        // Only a successful response is handed to the view; a failed one shows the
                        // server's message as a toast, and the view gets no callback.
                        if (groupApplyEvent.IsSuccess()) {
                            getMvpView().OnGroupList(groupApplyEvent);
                        } else {
                            ToastUtils.showToast(groupApplyEvent.message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors are only printed, and neither a toast nor a
                        // view callback follows.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //小组降组员

    public void quitGroup(String groupId, String targetMemberId) {
        Map<String, String> map = new HashMap<>();
        // The group goes under the key "id" and the member under "targetId", unlike groupList,
        // which sends the group as "groupId".
        map.put("id", groupId);
        map.put("targetId", targetMemberId);
        RetrofitService.getInstance().init().create(ApiCredit.class).quitGroup(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        // The server's message is toasted whatever the outcome, and OnBaseSuc
                        // follows only when the response reports success.
                        ToastUtils.showToast(baseEvent.message);
                        if (baseEvent.IsSuccess()) {
                            getMvpView().OnBaseSuc();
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
