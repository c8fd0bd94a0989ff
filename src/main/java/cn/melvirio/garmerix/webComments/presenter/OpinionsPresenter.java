/*
 * Presenter that requests one page of the list by index and size, and passes the page's data to
 * the view. The request runs on the io scheduler and is observed on the main thread, so the view
 * callbacks run on the UI thread. The subscription is added to the base class's composite, so it
 * is released along with the presenter's other subscriptions.
 */
package cn.melvirio.garmerix.webComments.presenter;

import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.webComments.entity.OpinionsEvent;
import cn.melvirio.garmerix.webComments.view.OpinionsView;
import cn.melvirio.garmerix.webComments.view.WebApiServer;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OpinionsPresenter extends RxMvpPresenter<OpinionsView> {

    public void requestList(int pageIndex,int pageCount){
        Map<String,String> map = new HashMap<>();
        // The page index and size are sent as decimal strings, for example 2 becomes "2", both in
        // the map and in the JSON body.
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        RetrofitService.getInstance().
                init().create(WebApiServer.class).
                getUnsafeList(map,AppUtils.getBody(new Gson().toJson(map))).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<OpinionsEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(OpinionsEvent opinionsEvent) {

                        // Unsuccessful responses are ignored, so the view gets no callback for
                        // them; a network error calls the view's onError.
                        if(opinionsEvent.IsSuccess()){
                            // Only the data part of the response is passed on, not the whole
                            // event.
                            getMvpView().onOpinionsEvent(opinionsEvent.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any Throwable from the request or from parsing the response ends here.
                        getMvpView().onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
