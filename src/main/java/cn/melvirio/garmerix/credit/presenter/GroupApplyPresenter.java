/*
 * Performs the server calls for the group member screen. memberList fetches one page of a group's
 * entries and removeGroup removes one entry by its id. memberList hands a successful response to
 * OnGroupApplyEvent and otherwise toasts the server message. removeGroup always toasts the message
 * and, on success, calls onBaseSu so the view can reload. Both send their map as an argument and
 * as a JSON body from AppUtils.getBody, and both deliver results on the main thread.
 */
package cn.melvirio.garmerix.credit.presenter;

import cn.melvirio.garmerix.credit.ApiCredit;
import cn.melvirio.garmerix.credit.evnet.GroupApplyEvent;
import cn.melvirio.garmerix.credit.view.GroupApplyView;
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

public class GroupApplyPresenter extends RxMvpPresenter<GroupApplyView> {

    public GroupApplyPresenter() {
    }

    public void memberList(String id, int pageIndex, int pageCount) {
        Map<String,String> map = new HashMap<>();
        // id+"" turns a null id into the string "null" instead of a null map value.
        map.put("groupId",id+"");
        map.put("pageIndex",pageIndex+"");
        map.put("pageCount",pageCount+"");
        RetrofitService.getInstance().init().create(ApiCredit.class).memberList(map, AppUtils.getBody(new Gson().toJson(map))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GroupApplyEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onNext(GroupApplyEvent groupApplyEvent) {
                if (groupApplyEvent.IsSuccess()){
                    getMvpView().OnGroupApplyEvent(groupApplyEvent);
                }else{
                    ToastUtils.showToast(groupApplyEvent.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A connection error prints the trace and shows a fixed toast, and the view is not
                // called.
                e.printStackTrace();
                ToastUtils.showToast("连接失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void removeGroup(String id) {
        Map<String,String> map = new HashMap<>();
        map.put("id",id+"");
        RetrofitService.getInstance().init().create(ApiCredit.class).groupRemove(map, AppUtils.getBody(new Gson().toJson(map))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onNext(BaseEvent baseEvent) {
                // The toast comes before the success check, so the message shows whether or not
                // the removal succeeded.
                ToastUtils.showToast(baseEvent.message);
                if (baseEvent.IsSuccess()){
                    getMvpView().onBaseSu();
                }
            }

            // Errors here are ignored, so the view is not told and no toast appears.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
