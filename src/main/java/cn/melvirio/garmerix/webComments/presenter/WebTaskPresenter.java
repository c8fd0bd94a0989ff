/*
 * Loads one page of tasks for a task type and tab and reports it to the attached WebTaskView.
 * requestTaskList turns its four ints into string parameters and posts them through
 * WebApiServer.getTaskList on an io thread. The reply is handled on the main thread: a successful
 * WebTaskEvent goes to onWebTaskEvent, and a stream error goes to onWebTaskError.
 */
package cn.melvirio.garmerix.webComments.presenter;

import android.util.Log;

import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.webComments.entity.WebTaskEvent;
import cn.melvirio.garmerix.webComments.view.WebApiServer;
import cn.melvirio.garmerix.webComments.view.WebTaskView;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WebTaskPresenter extends RxMvpPresenter<WebTaskView> {
    public void requestTaskList(int pageIndex, int pageContSize, int tabId, int mWebTaskType) {
        // Each int becomes a string by concatenation, so requestTaskList(1, 10, 3, 1001) yields
        // type "1001", tab "3", pageIndex "1" and pageCount "10". These are sent as query
        // parameters and again as the Gson JSON body.
        Map<String, String> params = new HashMap<>();
        params.put("type", mWebTaskType+"");
        params.put("tab", tabId+"");
        params.put("pageIndex", pageIndex+"");
        params.put("pageCount", pageContSize+"");
        // HashMap keeps no fixed key order, so the logged map may list its keys in any order.
        Log.i("requestTaskList", "requestTaskList: "+params.toString());
        RetrofitService.getInstance().init().create(WebApiServer.class)
                .getTaskList(params,AppUtils.getBody(new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WebTaskEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(WebTaskEvent value) {
                        // Responses with IsSuccess() false trigger neither onWebTaskEvent nor
                        // onWebTaskError.
                        if (value.IsSuccess()) {
                            getMvpView().onWebTaskEvent(value);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onWebTaskError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
