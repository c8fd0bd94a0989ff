/*
 * Asks the server for the result of an answered match and hands the result data to
 * AnswerResultView. The request runs on the IO scheduler and its outcome is delivered on the main
 * thread, where the view is touched.
 */
package cn.melvirio.garmerix.competition.presenter;

import cn.melvirio.garmerix.competition.api.CompetitionApi;
import cn.melvirio.garmerix.competition.event.AnswerResult;
import cn.melvirio.garmerix.competition.view.AnswerResultView;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.HttpRequestProxy;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class AnswerResultPresenter extends RxMvpPresenter<AnswerResultView> {

    public void requestAnswerResult(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        // The same single-entry map becomes both the query string and the JSON body, e.g. id "42"
        // gives ?id=42 and {"id":"42"}.
        String json = new Gson().toJson(map);
        RequestBody body = HttpRequestProxy.getBody(json);
        RetrofitService.getInstance().init().create(CompetitionApi.class).answerResult(map, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AnswerResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription in the presenter's shared
                        // mCompositeSubscription lets the presenter dispose it together with its
                        // other requests.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(AnswerResult answerResult) {
                        // Only a successful response reaches the view; an unsuccessful one, a
                        // network error and completion all end without any view callback or toast.
                        if (answerResult.IsSuccess()) {
                            getMvpView().onAnswerResult(answerResult.getData());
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
