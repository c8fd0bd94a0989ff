/*
 * Submits the user's answers for one session and reports the outcome. submitAnswer packs the
 * answer list and id into a map and sends it through CompetitionApi.qaSubmit on an IO thread. On
 * the main thread it then either tells StartAnswerView the submission succeeded or shows a toast.
 */
package cn.melvirio.garmerix.competition.presenter;

import android.util.Log;

import cn.melvirio.garmerix.competition.api.CompetitionApi;
import cn.melvirio.garmerix.competition.view.StartAnswerView;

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

/**
 * Description:开始答题
 */
public class StartAnswerPresenter extends RxMvpPresenter<StartAnswerView> {
    public void submitAnswer(List<String> answerString,String id){
        Map<String,String> map=new HashMap<>();
        map.put("id", id);
        // The list becomes a JSON string before it goes into the map, so the later toJson of the
        // whole map nests it as an escaped string: answers ["A","C"] end up as
        // "answers":"[\"A\",\"C\"]" in the body.
        map.put("answers",new Gson().toJson(answerString));
        Log.i("submitAnswer", "submitAnswer: "+map.toString());
        RetrofitService
                .getInstance()
                .init()
                .create(CompetitionApi.class)
                .qaSubmit(map,HttpRequestProxy.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the Disposable in the inherited container, so the request is tied
                        // to that container's lifetime.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent baseEvent) {

                        // Only success reaches the view. Otherwise the server's message is shown
                        // as a toast.
                        if (baseEvent.IsSuccess()){
                            getMvpView().OnSubmitSuc();
                        } else {
                            ToastUtils.showToast(baseEvent.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure never reaches the view: only a fixed toast is shown,
                        // so a view waiting on OnSubmitSuc gets no callback at all.
                        ToastUtils.showToast("连接服务器失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
