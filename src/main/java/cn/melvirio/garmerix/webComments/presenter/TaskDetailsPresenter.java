/*
 * Three task requests against the backend, each built as a string map, sent as JSON and answered
 * on the main thread. requestTaskDetails loads one task, sendTask dispatches it to chosen target
 * users, and receiveTask accepts it. Success goes to a view callback, and a server refusal shows
 * the server's message as a toast. On a network error, sendTask and receiveTask toast a fixed
 * failure text, while requestTaskDetails only prints the stack trace.
 */
package cn.melvirio.garmerix.webComments.presenter;

import android.text.TextUtils;
import android.util.Log;

import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.webComments.entity.TaskDetailsEvent;
import cn.melvirio.garmerix.webComments.entity.TaskTargetEvent;
import cn.melvirio.garmerix.webComments.view.TaskDetailsView;
import cn.melvirio.garmerix.webComments.view.WebApiServer;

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
import java.util.List;
import java.util.Map;

public class TaskDetailsPresenter extends RxMvpPresenter<TaskDetailsView> {

    public void requestTaskDetails(String taskId, String flowId, String type, String id, int grade) {
        Map<String, String> map = new HashMap<>();
        // The id fallback below can overwrite this key: with taskId "5", flowId empty, id "9" and
        // grade 1, the request carries taskId=9.
        if (!TextUtils.isEmpty(taskId))
            map.put("taskId", taskId);
        if (!TextUtils.isEmpty(flowId)) {
            map.put("flowId", flowId);
        } else {
            // Used only when flowId is empty: grade 1 files id as a task id, any other grade as a
            // flow id, and an empty id adds neither.
            if (!TextUtils.isEmpty(id)) {
                if (grade == 1) {
                    map.put("taskId", id);
                } else {
                    map.put("flowId", id);
                }
            }
        }

        map.put("type", type);
        Log.i("requestTaskDetails", "requestTaskDetails: " + map);
        // Both the map and its Gson JSON form go to the service. The call runs on the io scheduler
        // and the result is observed on the main thread, where the view and toast calls are made.
        RetrofitService.getInstance().init().create(WebApiServer.class)
                .getTaskDetails(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TaskDetailsEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each Disposable is kept in the presenter's inherited composite, so the
                        // request stays attached to the presenter.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(TaskDetailsEvent taskDetailsEvent) {
                        if (taskDetailsEvent.IsSuccess()) {
                            // Only a successful response reaches the view; a refused one shows the
                            // server's message instead.
                            getMvpView().OnTaskDetails(taskDetailsEvent);
                        }else
                            ToastUtils.showToast(taskDetailsEvent.message);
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
     * 下发任务
     */

    public void sendTask(String taskId, String flowId, String type,
                         List<TaskTargetEvent.DataBean> event, String id) {
        Map<String, String> map = new HashMap<>();
        // When taskId is not empty, it is stored under "taskId"; otherwise id is used.
        if (!TextUtils.isEmpty(taskId))
            map.put("taskId", taskId);
        else {
            // If both taskId and id are empty, the request carries no "taskId" key at all.
            if (!TextUtils.isEmpty(id))
                map.put("taskId", id);
        }
        if (!TextUtils.isEmpty(flowId))
            map.put("flowId", flowId);
        map.put("type", type);
        Log.i("sendTask", "sendTask: " + map.toString());
        // Joins target user ids with "|" and no trailing separator: ids 3, 7, 9 give "3|7|9". An
        // empty list gives "", which is still sent as targetUsers.
        StringBuilder buffer = new StringBuilder();
        if (event.size() > 0)
            for (int i = 0; i < event.size(); i++) {
                if (i == event.size() - 1) {
                    buffer.append(event.get(i).getId());
                } else {
                    buffer.append(event.get(i).getId()).append("|");
                }
            }
        map.put("targetUsers", buffer.toString());
        RetrofitService.getInstance().init().create(WebApiServer.class)
                .getsendTask(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent taskDetailsEvent) {
                        if (taskDetailsEvent.IsSuccess()) {
                            // The view receives the fixed success text as its argument.
                            getMvpView().OnSendTaskSuccess("下发任务成功");
                        } else {
                            ToastUtils.showToast(taskDetailsEvent.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network or parsing failures show a fixed text, while server refusals
                        // above show the server's own message.
                        ToastUtils.showToast("下发失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void receiveTask(String taskId, String flowId, String type) {
        Map<String, String> map = new HashMap<>();
        // Unlike the other two requests, taskId is put without an empty check, so an empty value
        // is sent as it is.
        map.put("taskId", taskId);
        if (!TextUtils.isEmpty(flowId))
            map.put("flowId", flowId);
        map.put("type", type);
        RetrofitService.getInstance().init().create(WebApiServer.class)
                .getReceiveTask(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent taskDetailsEvent) {
                        if (taskDetailsEvent.IsSuccess()) {
                            getMvpView().OnJSTaskSuccess();
                        } else {
                            ToastUtils.showToast(taskDetailsEvent.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showToast("接收任务失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
