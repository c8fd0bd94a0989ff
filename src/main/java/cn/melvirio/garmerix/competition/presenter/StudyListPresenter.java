/*
 * Fetches one page of study material for a match and passes only its data list to StudyListView.
 * The call runs on an IO thread and reports on the main thread. Both a failed response and a
 * network error call the view's onError, so the view hears back on every outcome.
 */
package cn.melvirio.garmerix.competition.presenter;

import cn.melvirio.garmerix.competition.api.CompetitionApi;
import cn.melvirio.garmerix.competition.event.StudyListEvent;
import cn.melvirio.garmerix.competition.view.StudyListView;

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

/**
 * Loads the study material list of a match.
 */

public class StudyListPresenter extends RxMvpPresenter<StudyListView> {
    public void requestDatumList(String id,int pageIndex,int pageCount){
        // matchId is sent as given, and the page numbers become decimal strings, e.g. pageIndex 1
        // becomes "1". The map serves both as the parameters and, as JSON, as the body.
        Map<String,String> map=new HashMap<>();
        map.put("matchId",id);
        map.put("pageIndex",pageIndex+"");
        map.put("pageCount",pageCount+"");
        RetrofitService
                .getInstance()
                .init()
                .create(CompetitionApi.class)
                .answerDatumList(map, HttpRequestProxy.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StudyListEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(StudyListEvent studyListEvent) {
                        if (studyListEvent.IsSuccess()){
                            getMvpView().OnStudyList(studyListEvent.getData());
                        }else {
                            // onError runs before the toast, and the server's message is shown on
                            // top of the view's own error handling.
                            getMvpView().onError();
                            ToastUtils.showToast(studyListEvent.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure gets no toast: it only prints the stack trace and
                        // calls the view's onError.
                        e.printStackTrace();
                        getMvpView().onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
