/*
 * Submits, loads and updates a user's school information for a StudentInfoView through
 * ApiUserServer. Each method builds a field map, sends it both as the map argument and as a JSON
 * body from HttpRequestProxy.getBody, and observes the reply on the main thread. The view is told
 * only of a successful reply or a transport error; a response marked unsuccessful produces no
 * callback. Every subscription is added to the inherited mCompositeSubscription.
 */
package cn.melvirio.garmerix.userInfo.presenter;

import cn.melvirio.garmerix.userInfo.api.ApiUserServer;
import cn.melvirio.garmerix.userInfo.event.CardEvent;
import cn.melvirio.garmerix.userInfo.view.StudentInfoView;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.HttpRequestProxy;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.BaseEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class StudentInfoPresenter extends RxMvpPresenter<StudentInfoView> {


    /**
     * Sends three fields: the "school" key takes the socID argument, and the name and student
     * number come from the matching arguments.
     */
    public void submitInfo(String school,String real_name, String id_student, String socID) {

        Map<String, String> params = new HashMap<>();
        params.put("school",socID);
        params.put("name",real_name);
        params.put("studentNumber",id_student);
        RetrofitService.getInstance().init().create(ApiUserServer.class)
                .addInformation(params, HttpRequestProxy.getBody(new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent o) {
                        // Only a successful response calls onSubmitSuc; an unsuccessful one ends
                        // without notifying the view.
                        if (o.IsSuccess()){
                            getMvpView().onSubmitSuc();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport failures for submit, load and update all land on this same
                        // onSubError callback.
                        getMvpView().onSubError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Requests the current user's stored information with an empty map and passes its data to
     * onCardEventSuc on success.
     */
    public void informationByUser() {

        Map<String, String> params = new HashMap<>();
        RetrofitService.getInstance().init().create(ApiUserServer.class)
                .informationByUser(params, HttpRequestProxy.getBody(new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CardEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(CardEvent o) {
                        if (o.IsSuccess()){
                            getMvpView().onCardEventSuc(o.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load reports through onSubError, the same callback used for
                        // failed submissions, so the view cannot tell which request failed.
                        getMvpView().onSubError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sends the school, name and student number from data as they are, under the same keys that
     * submitInfo uses, but to the update endpoint.
     */
    public void updateInformation(CardEvent.DataBean data) {
        Map<String, String> params = new HashMap<>();
        params.put("school",data.getSchool());
        params.put("name",data.getName());
        params.put("studentNumber",data.getStudentNumber());
        RetrofitService.getInstance().init().create(ApiUserServer.class)
                .updateInformation(params, HttpRequestProxy.getBody(new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent o) {

                        // Success reuses onSubmitSuc, so the view sees the same outcome for an
                        // update as for a first submission.
                        if (o.IsSuccess()){
                            getMvpView().onSubmitSuc();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getMvpView().onSubError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
