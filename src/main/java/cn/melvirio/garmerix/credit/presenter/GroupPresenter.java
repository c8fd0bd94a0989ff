/*
 * Searches groups by keyword, one page at a time. requestGroup puts the key and paging values into
 * a string map and sends it, with its Gson JSON body, to ApiCredit.getGroupList on the io
 * scheduler. It delivers the GroupEvent on the Android main thread, and only a successful result
 * reaches GroupView.OnGroupEvent.
 */
package cn.melvirio.garmerix.credit.presenter;

import cn.melvirio.garmerix.credit.ApiCredit;
import cn.melvirio.garmerix.credit.evnet.GroupEvent;
import cn.melvirio.garmerix.credit.view.GroupView;
import cn.melvirio.garmerix.utils.AppUtils;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GroupPresenter extends RxMvpPresenter<GroupView> {
    public void requestGroup(int pindex, int pinCount, String key) {
        // A null key is stored as null rather than the text "null", since only the paging values
        // are concatenated; pindex 3 is sent as "3".
        Map<String, String> map = new HashMap<>();
        map.put("key",key);
        map.put("pageIndex",""+pindex);
        map.put("pageCount",""+pinCount);
        RetrofitService.getInstance().init().create(ApiCredit.class)
                .getGroupList(map,AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in the inherited mCompositeSubscription.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(GroupEvent groupEvent) {
                        // A response whose IsSuccess is false ends here with neither a view
                        // callback nor a toast.
                        if(groupEvent.IsSuccess()){
                            getMvpView().OnGroupEvent(groupEvent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed only.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
