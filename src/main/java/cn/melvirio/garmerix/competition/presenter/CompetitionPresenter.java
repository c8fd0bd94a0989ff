/*
 * Fetches one page of the match list and hands successful results to the attached CompetitionView.
 * requestCompetition builds the page parameters and runs the API call on an IO thread. Its
 * callbacks arrive on the Android main thread, where the view is touched, and each subscription is
 * added to the inherited mCompositeSubscription.
 */
package cn.melvirio.garmerix.competition.presenter;

import cn.melvirio.garmerix.competition.api.CompetitionApi;
import cn.melvirio.garmerix.competition.event.CompetitionEvent;
import cn.melvirio.garmerix.competition.view.CompetitionView;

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

/**
 * Description:智答比赛
 */
public class CompetitionPresenter extends RxMvpPresenter<CompetitionView> {

    public void requestCompetition(int pageIndex,int pageCount){
        // Both page numbers go in as decimal strings, e.g. pageIndex 2 becomes "2". The same map
        // is passed as the first argument and, serialized to JSON by Gson, as the request body.
        Map<String,String> map=new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount",pageCount+"");

        RetrofitService
                .getInstance()
                .init()
                .create(CompetitionApi.class)
                .requestCompetition(map,HttpRequestProxy.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompetitionEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(CompetitionEvent competitionEvent) {
                        // A response whose IsSuccess() is false is dropped here: the view gets no
                        // call and no toast is shown.
                        if (competitionEvent.IsSuccess()) {
                             getMvpView().OnCompetition(competitionEvent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
