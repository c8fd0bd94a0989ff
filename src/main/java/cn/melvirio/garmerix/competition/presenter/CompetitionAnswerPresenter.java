/*
 * Loads the quiz questions of one match and passes the whole response to CompetitionAnswerView.
 * The match id is sent under the key matchId in both the query and the JSON body. A rejected
 * response shows the server's message as a toast, while a network error is only printed to the
 * log.
 */
package cn.melvirio.garmerix.competition.presenter;

import cn.melvirio.garmerix.competition.api.CompetitionApi;
import cn.melvirio.garmerix.competition.event.QuestionEvent;
import cn.melvirio.garmerix.competition.view.CompetitionAnswerView;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.HttpRequestProxy;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CompetitionAnswerPresenter extends RxMvpPresenter<CompetitionAnswerView> {

    public void getAnswerList(String id) {
        Map<String, String> map = new HashMap<>();
        // This endpoint reads the match id as matchId, unlike the answer-result and submit
        // requests, which use id.
        map.put("matchId", id);

        RetrofitService.getInstance().init().create(CompetitionApi.class).question(map, HttpRequestProxy.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuestionEvent>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(QuestionEvent questionEvent) {
                        if (questionEvent.IsSuccess()) {
                            // The full QuestionEvent goes to the view, not just its data, so the
                            // view reads the payload itself.
                            getMvpView().onQuestionEvent(questionEvent);
                        } else {
                            ToastUtils.showToast(questionEvent.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the stack trace is printed; the view gets no callback, so any
                        // loading state there stays as it is.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
