/*
 * Fetches the task tab header for one task type and hands it to the attached WebTaskListView.
 * requestTaskInit builds a one-entry parameter map and sends it through WebApiServer.getTaskInit
 * on an io thread. The result is handled on the Android main thread, and onTaskTab is called only
 * for successful responses.
 */
package cn.melvirio.garmerix.webComments.presenter;

import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.webComments.entity.TaskHeader;
import cn.melvirio.garmerix.webComments.view.WebApiServer;
import cn.melvirio.garmerix.webComments.view.WebTaskListView;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WebTaskListPresenter extends RxMvpPresenter<WebTaskListView> {

    public void requestTaskInit(String type) {
        // The same map is sent twice: as URL query parameters, and as its Gson JSON (for type
        // "1001", {"type":"1001"}) passed to AppUtils.getBody to form the request body.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        RetrofitService.getInstance().init().create(WebApiServer.class)
                .getTaskInit(params,AppUtils.getBody(new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TaskHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the subscription in the presenter's inherited
                        // mCompositeSubscription alongside its other subscriptions.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(TaskHeader taskHeader) {
                        // Responses whose IsSuccess() is false reach no view callback, and only
                        // the getData() part of a successful header is forwarded.
                        if (taskHeader.IsSuccess()) {
                            getMvpView().onTaskTab(taskHeader.getData());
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
