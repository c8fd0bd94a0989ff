/*
 * Loads a skill-course detail and its paged training list for a CourseView, fetches share data and
 * records that content was read. The first three methods go through the inherited invoke.
 * readRecordUpdate builds its own Retrofit service, and the view never sees what it returns.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.view.CourseView;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.HttpRequestProxy;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.BaseEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CoursePresenter extends RxMvpPresenter<CourseView> {

    private ApiModule module;

    public CoursePresenter(ApiModule module) {
        this.module = module;
    }

    public void getMilitarySkillsDetail(String id) {
        // Passes false together with a fourth callback that calls OnError. A response that is not
        // successful is dropped without notice, and only getData() of a success reaches the view.
        invoke(false, module.getMilitarySkillsDetail(id), val -> {
            if (val.IsSuccess()) {
                getMvpView().OnSkillDetails(val.getData());
            }
        }, () -> getMvpView().OnError());
    }

    public void getListByPo(String courseId, int pageIndex, int pageCount) {
        invoke(true, module.getListByPo(courseId, pageIndex, pageCount), val -> {
            // Hands the result over without checking IsSuccess, so OnTrainingResult also receives
            // failure responses and must handle them.
            getMvpView().OnTrainingResult(val);
        });

    }

    public void shareDetail(String contentId, int dataType, int type) {
        invoke(true, module.getShareDetail(contentId, dataType, type), val -> {
            if (val.IsSuccess()) {
                getMvpView().onShare(val);
            }
        }, () -> {
        });

    }

    /**
     * Sends targetId and type both as a map and as JSON of that map, so postId "p1" with i = 2
     * gives {"targetId":"p1","type":"2"}, though HashMap may order the keys either way. It
     * subscribes on the IO scheduler and does not observe on the main thread, because none of its
     * callbacks touch the view.
     */
    public void readRecordUpdate(String postId, int i) {
        Map<String, String> params = new HashMap<>();
        params.put("targetId", postId);
        params.put("type", i + "");

        (RetrofitService.getInstance().init().create(ApiService.class)
                .readRecordUpdate(params, HttpRequestProxy.getBody(new Gson().toJson(params)))).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEvent mediaEvent) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only printed to the stack trace; neither the caller nor the
                        // view is told.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
