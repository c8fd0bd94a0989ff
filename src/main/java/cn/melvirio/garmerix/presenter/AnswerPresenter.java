/*
 * Fetches one quiz's answer sheet and its ranking list for the attached view. Both methods send a
 * map keyed by the quiz id to ApiService as parameters and as a JSON body, subscribe on the io
 * scheduler and observe on the Android main thread. A reply reaches the view only when IsSuccess
 * is true; unsuccessful replies and errors produce no callback, so the view must not wait on one.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.AnswerRanking;
import cn.melvirio.garmerix.entity.SheetEvent;
import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.view.AnswerView;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AnswerPresenter extends RxMvpPresenter<AnswerView> {

    /**
     * 参与答题（答题卡，答案）
     *
     */
    public void requestAnswer(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        RetrofitService.getInstance().init().create(ApiService.class).qaResult(params, AppUtils.getBody(new Gson().toJson(params))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SheetEvent>() {
                    // This request's disposable is not added to mCompositeSubscription, unlike the
                    // ranking request below.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SheetEvent sheetEvent) {
                        // An unsuccessful sheet is dropped silently rather than reported.
                        if (sheetEvent.IsSuccess()) {
                            getMvpView().onSheetEvent(sheetEvent);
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

    /**
     * 排行榜
     *
     */
    public void requestTop(String answerID) {
        Map<String, String> params = new HashMap<>();
        params.put("id", answerID);
        // Requests the first page, index "0", with up to "100" entries; both numbers travel as
        // strings because the map is typed String to String.
        params.put("pageIndex", "0");
        params.put("pageCount", "100");
        RetrofitService.getInstance().init().create(ApiService.class).qaRankings(params, AppUtils.getBody(new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AnswerRanking>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // No null check here, so mCompositeSubscription must already exist when
                        // requestTop is called.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(AnswerRanking answerRanking) {
                        if (answerRanking.IsSuccess()) {
                            getMvpView().onAnswerRanking(answerRanking);
                        }
                    }

                    // Ranking failures leave the view unchanged, with no callback at all.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
