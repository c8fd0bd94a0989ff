/*
 * Submits a user's answers for a match and tells AnswerSheetView when the server accepts them. The
 * answer list is turned into JSON text and sent as one string value, next to the id, both in the
 * query and in the JSON body. Failures never reach the view: a rejected submission shows the
 * server's message and a network error shows a fixed toast.
 */
package cn.melvirio.garmerix.competition.presenter;

import android.util.Log;

import cn.melvirio.garmerix.competition.api.CompetitionApi;
import cn.melvirio.garmerix.competition.view.AnswerSheetView;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.HttpRequestProxy;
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

public class AnswerSheetPresenter extends RxMvpPresenter<AnswerSheetView> {

    public void submitAnswer(List<String> datas, String id) {
        Map<String, String> map = new HashMap<>();

        map.put("id", id);
        // The answers list is stored as a JSON string inside the map, so it is nested as text:
        // ["A","C"] becomes the value "[\"A\",\"C\"]", and the body carries it as an escaped
        // string, not a JSON array.
        map.put("answers", new Gson().toJson(datas));
        Log.i("submitAnswer", "submitAnswer: " + map.toString());
        // The body is serialized only after both entries are in the map; building it earlier would
        // leave answers out of the body.
        RetrofitService.getInstance().init().create(CompetitionApi.class).qaSubmit(map, HttpRequestProxy.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        if (baseEvent.IsSuccess()) {
                            // Called on the main thread because of observeOn, so the view may
                            // update its widgets here.
                            getMvpView().OnSubmitSuc();
                        } else {
                            ToastUtils.showToast(baseEvent.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing error ends in this same toast, and the view is
                        // not notified.
                        ToastUtils.showToast("连接服务器失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
