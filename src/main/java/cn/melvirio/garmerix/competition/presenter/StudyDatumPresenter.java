/*
 * Requests one page of questions for a match and category and passes the whole response to
 * StudyDatumView. The request map goes to CompetitionApi.questionList, the call runs on an IO
 * thread and the callbacks run on the main thread. Success reaches the view through OnDataBean,
 * while a failed response or a network error only produces a toast.
 */
package cn.melvirio.garmerix.competition.presenter;

import android.util.Log;

import cn.melvirio.garmerix.competition.api.CompetitionApi;
import cn.melvirio.garmerix.competition.event.StudyDatumEvent;
import cn.melvirio.garmerix.competition.view.StudyDatumView;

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
 * Loads the questions of a match by category.
 */
public class StudyDatumPresenter extends RxMvpPresenter<StudyDatumView> {

    public void requestQuestions(String id,String category,int pageIndex,int pageCount){
        // The keys matchId, category, pageIndex and pageCount are the request's parameter names.
        // Page numbers are sent as decimal strings, e.g. pageCount 10 becomes "10", and the map is
        // also sent as the JSON body.
        Map<String,String> map=new HashMap<>();
        map.put("matchId",id);
        map.put("category",category);
        map.put("pageIndex",pageIndex+"");
        map.put("pageCount",pageCount+"");
        RetrofitService
                .getInstance()
                .init()
                .create(CompetitionApi.class)
                .questionList(map, HttpRequestProxy.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StudyDatumEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        // Added to the inherited mCompositeSubscription, so this call is held with
                        // the presenter's other subscriptions.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(StudyDatumEvent dataBean) {
                        Log.i("subscribeOn", "onNext: "+dataBean);
                        if (dataBean.IsSuccess()){

                            // The full StudyDatumEvent is passed on rather than just its data, so
                            // the view unpacks it itself.
                            getMvpView().OnDataBean(dataBean);
                        }else{
                            // On failure the view is not notified, so any loading state it shows
                            // stays as it was.
                            ToastUtils.showToast(dataBean.message);
                        }
                    }


                    // A network error is toasted; the view gets no onError.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("连接服务器失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
