/*
 * Fetches the user's score level for MyStudyScoreView with a single request that carries no
 * parameters. The request runs on the io scheduler, and the result is delivered on the Android
 * main thread. Its subscription is kept in the inherited mCompositeSubscription.
 */
package cn.melvirio.garmerix.credit.presenter;

import cn.melvirio.garmerix.credit.ApiCredit;
import cn.melvirio.garmerix.credit.evnet.ScoreLevel;
import cn.melvirio.garmerix.credit.view.MyStudyScoreView;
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
 * 积分等级接口
 */

public class MyStudyScorePresenter extends RxMvpPresenter<MyStudyScoreView> {

    //等级接口
    public void Level() {
        // The map stays empty, so Gson turns it into the body {} and the same empty map is passed
        // as the map argument.
        Map<String, String> map = new HashMap<>();
        RetrofitService.getInstance().init().create(ApiCredit.class).scoreLevel(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ScoreLevel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collecting the disposable keeps this request in the presenter's shared
                        // composite.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(ScoreLevel scoreLevel) {
                        // A successful level goes to OnScoreLevel; otherwise the server message is
                        // toasted and the view is not called.
                        if (scoreLevel.IsSuccess()) {
                            getMvpView().OnScoreLevel(scoreLevel);
                        } else {
                            ToastUtils.showToast(scoreLevel.message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed only, with no toast or view callback.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
