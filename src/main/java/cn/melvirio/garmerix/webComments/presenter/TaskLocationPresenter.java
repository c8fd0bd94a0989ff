/*
 * Loads the list of possible task targets with a parameterless request and passes a successful
 * result to the view through onTargetEvent.
 */
package cn.melvirio.garmerix.webComments.presenter;

import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.webComments.entity.TaskTargetEvent;
import cn.melvirio.garmerix.webComments.view.TaskLocationView;
import cn.melvirio.garmerix.webComments.view.WebApiServer;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TaskLocationPresenter extends RxMvpPresenter<TaskLocationView> {

    public void requestTarget() {
        // The empty map is sent both as the map argument and as a {} JSON body.
        Map<String, String> map = new HashMap<>();
        RetrofitService.getInstance().init().create(WebApiServer.class)
                .getTaskTarget(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TaskTargetEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(TaskTargetEvent taskTargetEvent) {
                        // A refused response is dropped without any view call or message.
                        if (taskTargetEvent.IsSuccess()) {
                            getMvpView().onTargetEvent(taskTargetEvent);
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
