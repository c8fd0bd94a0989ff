/*
 * Backs a PractiseView with three independent requests: banners for a module, the quiz detail and
 * the study home data. Each builds a String map and gets ApiService from the RetrofitService
 * singleton. It subscribes on the io scheduler, observes on the main thread and forwards only
 * successful replies to the view. Banner and quiz replies that are not successful show the server
 * text as a toast, while the home request stays silent on an unsuccessful reply. Only practiseData
 * reacts to a transport error, by calling onError on the view.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.entity.EveryDayEvent;
import cn.melvirio.garmerix.entity.PractiseEvent;
import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.view.PractiseView;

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

public class PractisePresenter extends RxMvpPresenter<PractiseView> {

    public void bannerByModule(int modelName) {
        Gson gson = new Gson();
        Map<String,String> map = new HashMap<>();
        // The int module is sent as text, so module 3 becomes "3" in both the map and the JSON
        // body.
        map.put("module",modelName+"");
        // The observable is built here and subscribed to below; nothing is sent until subscribe
        // runs.
        Observable<BannerList> bannerListObservable = RetrofitService
                .getInstance()
                .init()
                .create(ApiService.class)
                .bannerByModule(map, AppUtils.getBody(gson.toJson(map)));
                bannerListObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerList>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BannerList theoryEventSkill) {
                        if (theoryEventSkill.IsSuccess()) {
                            // Only the data part of the reply goes to the view, not the whole
                            // BannerList.
                            getMvpView().onBanner(theoryEventSkill.getData());
                        } else {
                            ToastUtils.showToast(theoryEventSkill.message);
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

    public void getQuizDetail(){
        Gson gson = new Gson();
        Map<String,String> map = new HashMap<>();
        // This request passes only the empty map, with no JSON body.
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
                        if (theoryEventSkill.IsSuccess()) {

                            getMvpView().OnQuizDetail(theoryEventSkill.getData());
                        } else {
                            // EveryDayEvent exposes its text in msg, whereas the other replies in
                            // this class use message.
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

    public void practiseData() {
        Gson gson = new Gson();
        Map<String,String> map = new HashMap<>();
        // The map is empty, so the home request body is the JSON of an empty map.
        RetrofitService.getInstance().
                init().
                create(ApiService.class).
                studyHome(map, AppUtils.getBody(gson.toJson(map))).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PractiseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PractiseEvent practiseEvent) {
                        if (practiseEvent.IsSuccess()){
                            // The full PractiseEvent goes to the view; an unsuccessful reply is
                            // dropped.
                            getMvpView().onPractise(practiseEvent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is printed and then reported through onError. This is the only
                        // error path in the class that reaches the view.
                        e.printStackTrace();
                        getMvpView().onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
