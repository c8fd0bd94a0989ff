/*
 * Fetches the user's certificate types and hands the list to the IDCardChooseView on the main
 * thread. The request carries no parameters: an empty map is the query map and, serialized by
 * Gson, the JSON body.
 */
package cn.melvirio.garmerix.userInfo.presenter;

import cn.melvirio.garmerix.userInfo.api.ApiUserServer;
import cn.melvirio.garmerix.userInfo.event.UserCardEvent;
import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.webComments.view.IDCardChooseView;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class IDCardChoosePresenter extends RxMvpPresenter<IDCardChooseView> {

    public void userCertificateTypes (){
        Map<String,String> map = new HashMap<>();
        RetrofitService.getInstance().init().create(ApiUserServer.class).getUserCertificateTypes(map
                ,AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserCardEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable goes into the shared composite, so disposing that
                        // composite cancels a request still in flight.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(UserCardEvent userCardEventResponse) {
                        // A response not marked successful is dropped: the view gets no callback
                        // and nothing is shown.
                        if(userCardEventResponse.IsSuccess()){
                            getMvpView().onUserCard(userCardEventResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors are only printed, and the view is not told.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
