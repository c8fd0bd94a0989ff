/*
 * Loads the data for a study summary through three independent requests: a user's overall report,
 * that user's per-day score statistics, and the score entries of one chosen day. Each request
 * builds a string map and passes it, together with a Gson JSON body of it, to an ApiCredit
 * endpoint (myReport, dayList or scoreList). It subscribes on the io scheduler, observes on the
 * Android main thread, and adds its subscription to the inherited mCompositeSubscription. A
 * successful response goes to its own StudyReportView callback, and a failed one shows the server
 * message as a toast. Nothing here orders the calls, so their results may reach the view in any
 * order.
 */
package cn.melvirio.garmerix.credit.presenter;

import cn.melvirio.garmerix.credit.ApiCredit;
import cn.melvirio.garmerix.credit.evnet.ScoreListEvent;
import cn.melvirio.garmerix.credit.evnet.StudyReportEvnet;
import cn.melvirio.garmerix.credit.evnet.StudyReportScore;
import cn.melvirio.garmerix.credit.view.StudyReportView;
import cn.melvirio.garmerix.utils.AppUtils;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 学习总结  网络请求 接口
 */

public class StudyReportPresenter extends RxMvpPresenter<StudyReportView> {
    public void report(String id) {
        // report and reportScore send the identical userId-only body and differ only in the
        // endpoint and the result type.
        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        RetrofitService.getInstance().init().create(ApiCredit.class).myReport(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StudyReportEvnet>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription joins the shared composite with the other two requests.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(StudyReportEvnet studyReportEvnet) {
                        // A successful report goes to onStudyReport; a failure shows only the
                        // server message.
                        if (studyReportEvnet.IsSuccess()) {
                            getMvpView().onStudyReport(studyReportEvnet);
                        } else {
                            ToastUtils.showToast(studyReportEvnet.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed only; the view gets no callback.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //按日积分统计
    public void reportScore(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        RetrofitService.getInstance().init().create(ApiCredit.class).dayList(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StudyReportScore>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(StudyReportScore studyReportScore) {
                        // The per-day statistics are passed to onScoreList unchanged on success; a
                        // failure shows only the server message.
                        if (studyReportScore.IsSuccess()) {
                            getMvpView().onScoreList(studyReportScore);
                        } else {
                            ToastUtils.showToast(studyReportScore.message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed only.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }



    /**
     * 获取当前日的积分
     */

    public void getDayScore(String currentDay, String userId) {
        // userId and the day string are sent as given, and the day is neither parsed nor checked
        // here, so its format comes entirely from the caller.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);//用户id
        map.put("day", currentDay);// 2018-08-6 表示 要请求的日期

        RetrofitService.getInstance().init().create(ApiCredit.class).scoreList(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ScoreListEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(ScoreListEvent scoreListEvent) {

                        // On success the day's entries go to onScoreListDetails; otherwise only
                        // the server message is toasted.
                        if (scoreListEvent.IsSuccess()) {
                            getMvpView().onScoreListDetails(scoreListEvent);
                        } else {
                            ToastUtils.showToast(scoreListEvent.message);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed only, so the view keeps whatever it showed before.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
