/*
 * Submits a finished answer sheet to the server and reports the outcome to the attached view.
 * submitAnswer builds a string map, sends it to qaSubmit both as parameters and as a JSON body,
 * runs the request on the io scheduler and handles the reply on the Android main thread. A
 * successful reply calls onSubmit; an unsuccessful reply or any stream error calls onSubmitError.
 */
package cn.melvirio.garmerix.presenter;

import android.util.Log;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.view.AnswerCompetitionView;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.Timeformat;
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

public class AnswerCompetitionPresenter extends RxMvpPresenter<AnswerCompetitionView> {

    /**
     * 提交
     */
    public void submitAnswer(String answerID, List<String> ansList,String currurTime,int dataSize) {
        Map<String, String> params = new HashMap<>();
        params.put("id", answerID);
        // The answer list is sent as one JSON array string, so ["A","C"] becomes the value
        // "[\"A\",\"C\"]" rather than separate fields.
        params.put("answers", new Gson().toJson(ansList));
        params.put("startTime", currurTime);
        // Submit time is taken when this method runs, in the same "yyyy-MM-dd HH:mm:ss" form,
        // while start time is passed in by the caller.
        params.put("submitTime", Timeformat.getCurrurTime("yyyy-MM-dd HH:mm:ss"));
        Log.i("submitAnswer", "submitAnswer: "+new Gson().toJson(params));
        // The same map goes out twice: as parameters and serialized again as the request body.
        RetrofitService.getInstance().init().create(ApiService.class).qaSubmit(params, AppUtils.getBody(new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is tracked only when the container exists; otherwise the
                        // request runs untracked.
                        if (mCompositeSubscription != null) {
                            mCompositeSubscription.add(d);
                        }
                    }

                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        // A reply that arrives but is not successful is reported through
                        // onSubmitError.
                        if (baseEvent.IsSuccess()) {
                            getMvpView().onSubmit();
                        } else {
                            getMvpView().onSubmitError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures end up in the same callback as a rejected
                        // reply, so the view cannot tell them apart.
                        getMvpView().onSubmitError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
