/*
 * Manages a competition's entries: requsetEnteredFilm loads the works filed under a competition id
 * and deleProduction deletes one work by id. Both build a Retrofit ApiService directly, send their
 * single parameter both as a map and as a JSON body made by AppUtils.getBody, run on the io
 * scheduler and handle results on the Android main thread. A successful response is passed to
 * SpecialEventsView; errors and unsuccessful responses end without a callback.
 */
package cn.melvirio.garmerix.fragment.presenter;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.Production;
import cn.melvirio.garmerix.fragment.view.SpecialEventsView;
import cn.melvirio.garmerix.utils.AppUtils;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.BaseEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SpecialEventsPresenter extends RxMvpPresenter<SpecialEventsView> {

    public void requsetEnteredFilm(String competitionId){
        Map<String, String> map = new HashMap<>();
        // e.g. competitionId "c1" is sent as the map entry and as the JSON body
        // {"competitionId":"c1"}.
        map.put("competitionId",competitionId);
        RetrofitService.getInstance().init().create(ApiService.class)
                .competitionArchives(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Production>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is registered only when mCompositeSubscription exists at
                        // subscribe time; otherwise the request still runs, just unregistered.
                        if(mCompositeSubscription!=null){
                            mCompositeSubscription.add(d);
                        }
                    }

                    @Override
                    public void onNext(Production production) {
                        if (production.IsSuccess()){
                            // The whole Production response is passed on, not just its data.
                            getMvpView().onProduction(production);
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

    public void deleProduction(String id){
        Map<String, String> map = new HashMap<>();
        // The same map serves as both the first argument and the JSON body, so the id is sent
        // twice.
        map.put("id",id);
        RetrofitService.getInstance().init().create(ApiService.class)
                .worksDelete(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if(mCompositeSubscription!=null){
                            mCompositeSubscription.add(d);
                        }
                    }

                    @Override
                    public void onNext(BaseEvent production) {
                        if (production.IsSuccess()){
                            // The view is told only that a deletion succeeded; the deleted id is
                            // not passed back.
                            getMvpView().DeleSuccess();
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
