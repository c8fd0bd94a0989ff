/*
 * Fetches one page of the task flow list from the backend and hands a successful response to the
 * view through onTaskEvent. A refused response or a network error never reaches the view; the
 * error is only printed.
 */
package cn.melvirio.garmerix.webComments.presenter;

import android.util.Log;

import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.webComments.entity.WebTaskEvent;
import cn.melvirio.garmerix.webComments.view.TaskBeSendView;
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

public class TaskBeSendPresenter extends RxMvpPresenter<TaskBeSendView> {

    /**
     * @param pageIndex 索引
     * @param pageCount 每页长度
     */
    public void requestTaskList(int pageIndex, int pageCount, String flowId, String taskId, String type, String id, int grade) {
        // Which id key is sent depends on grade. Grade 1 sends flowId if present, else id under
        // "taskId"; grade 2 sends id under "flowId"; any other grade sends neither. For example,
        // grade 1 with flowId null, id "42" and page 0 of 20 gives {pageIndex=0, pageCount=20,
        // taskId=42, type}.
        Map<String, String> map = new HashMap<>();
        // Page numbers go as decimal strings because the map holds only strings.
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        if (grade == 1) {
            if (flowId != null) {
                map.put("flowId", flowId);
            } else {
                map.put("taskId", id);
            }
        }
        if (grade == 2) {
            map.put("flowId", id);
        }
        map.put("type", type);
        Log.i("requestTaskList", "flowId: " + flowId);
        // The taskId parameter is only logged and never put in the request.
        Log.i("requestTaskList", "taskId: " + taskId);
        Log.i("requestTaskList", "requestTaskList: " + map);
        RetrofitService.getInstance().init().create(WebApiServer.class)
                .getTaskFlow(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WebTaskEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(WebTaskEvent webTaskEvent) {
                        if (webTaskEvent.IsSuccess()) {
                            getMvpView().onTaskEvent(webTaskEvent);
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
