/*
 * Fetches the quiz detail for a StartQuestionView, with the same request and handling as
 * PractisePresenter.getQuizDetail. ApiService comes from the RetrofitService singleton, the call
 * runs on the io scheduler, and the reply is observed on the main thread.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.EveryDayEvent;
import cn.melvirio.garmerix.view.StartQuestionView;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class StartQuestionPresenter extends RxMvpPresenter<StartQuestionView> {

    public void getQuizDetail(){
        Gson gson = new Gson();
        Map<String,String> map = new HashMap<>();
        // Only the empty map is passed, with no request body.
        Observable<EveryDayEvent> quizDetail = RetrofitService
                .getInstance()
                .init()
                .create(ApiService.class)
                .getQuizDetail(map);
        quizDetail.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EveryDayEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EveryDayEvent theoryEventSkill) {
                        // A successful reply passes just its data to OnQuizDetail. Otherwise the
                        // msg text is shown as a toast and the view is not called. A transport
                        // error reaches onError, which does not call the view either.
                        if (theoryEventSkill.IsSuccess()) {

                            getMvpView().OnQuizDetail(theoryEventSkill.getData());
                        } else {
                            ToastUtils.showToast(theoryEventSkill.msg);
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
