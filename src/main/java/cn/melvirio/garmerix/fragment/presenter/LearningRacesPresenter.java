/*
 * Backs the learning and competition screen: each request method fetches data from the server and,
 * when the response reports success, hands its data to the attached LearningRacesView, otherwise
 * most of them show the server's message as a toast. Two request paths are used: the list and
 * course-record calls go through the injected ApiModule and the inherited invoke helper, while the
 * quiz detail and banner calls build a Retrofit ApiService directly and subscribe with RxJava
 * themselves, running the request on the io scheduler and handling the result on the Android main
 * thread.
 */
package cn.melvirio.garmerix.fragment.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.entity.CurrEvent;
import cn.melvirio.garmerix.entity.EveryDayEvent;
import cn.melvirio.garmerix.fragment.view.LearningRacesView;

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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述：学练竞赛
 */
public class LearningRacesPresenter extends RxMvpPresenter<LearningRacesView> {


    /**
     * Supplies the request observables passed to invoke; set once by the constructor.
     */
    private ApiModule module;

    public LearningRacesPresenter(ApiModule module) {
        this.module = module;
    }

    /**
     * page, rows and moduleId go to ApiModule as given, with no checks or defaults applied here.
     */
    public void getMilitaryTheoryList(int page,int rows,String moduleId){
        invoke(
                module.getMilitaryTheoryList(page,rows,moduleId),
                (theoryEvent)->{
                    // On success the data goes to OnLearningRaces; on failure only the server's
                    // message field is shown and the view gets no callback.
                    if(theoryEvent.IsSuccess()){
                        getMvpView().OnLearningRaces(theoryEvent.getData());
                    }else {
                        ToastUtils.showToast(theoryEvent.message);
                    }

                }
        );
    }
    /**
     * Wraps an already serialized JSON string as a request body with a JSON UTF-8 media type; the
     * string is sent exactly as given.
     */
    private RequestBody getBody(String parameter) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parameter);
    }
    //军事技能
    public void getMlilitarySkillsList(int page,int rows,String modueId){
    }
    //获取大赛答题详情
    public void getQuizDetail(){
        Gson gson = new Gson();
        // No entries are put in this map, so the quiz detail request carries no parameters from
        // this method.
        Map<String, String> map = new HashMap<>();
        // A fresh ApiService proxy is created from the shared RetrofitService for this one call
        // instead of going through ApiModule.
        Observable<EveryDayEvent> observable = RetrofitService.getInstance().init().create(ApiService.class).getQuizDetail(map);
        // The request runs on the io scheduler and onNext runs on the Android main thread, which
        // is where the view callback and the toast are issued.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<EveryDayEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(EveryDayEvent theoryEventSkill) {
                if (theoryEventSkill.IsSuccess()){
                    getMvpView().OnQuizDetail(theoryEventSkill.getData());
                }else {
                    // EveryDayEvent carries its error text in msg, unlike the message field read
                    // by the other responses in this class.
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
    //banner
    public void bannerByModule(int module){
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // The map holds only strings, so the module number is stored in decimal form, e.g. 3
        // becomes "3".
        map.put("module",""+module);
        // The same map is sent twice: as the first argument and, serialized by Gson into
        // {"module":"3"}, as the JSON request body.
        Observable<BannerList> observable = RetrofitService.getInstance().init().create(ApiService.class)
                .bannerByModule(map, getBody(gson.toJson(map)));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BannerList>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BannerList theoryEventSkill) {
                if (theoryEventSkill.IsSuccess()){
                    getMvpView().onBanner(theoryEventSkill.getData());
                }else {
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

    /**
     * 更新课程记录
     * @param currEvent
     */
        public void updateUserCourse (CurrEvent currEvent){
            invoke(
                    module.updateUserCourse(currEvent),
                    event->{
                        // Success is checked but nothing follows, so neither outcome reaches the
                        // view or the user.
                        if(event.IsSuccess()){

                        }
                    }
            );
        }
    }
