/*
 * Submits, fetches and updates the user's pension handling record through WebApiServer, reporting
 * to the PensionInfoView on the main thread. Add and update both end in onAddsuc when the server
 * reports success. The fetch passes the returned data to onUserSuc. Unsuccessful responses produce
 * no callback or toast; only thrown errors show a toast.
 */
package cn.melvirio.garmerix.userInfo.presenter;

import cn.melvirio.garmerix.userInfo.event.CardEvent;
import cn.melvirio.garmerix.userInfo.view.PensionInfoView;
import cn.melvirio.garmerix.webComments.view.WebApiServer;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.HttpRequestProxy;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.BaseEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PensionInfoPresenter extends RxMvpPresenter<PensionInfoView> {

    /***
     * 提交办理养老信息
     * @param map
     */
    public void addOnlineReviewUser(Map<String,String> map){
        // The caller's map is sent both as the query parameters and, serialized by Gson, as the
        // JSON body.
        RetrofitService.getInstance().init().create(WebApiServer.class).addOnlineReviewUser(map,
                HttpRequestProxy.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each disposable goes into the shared composite, so disposing it cancels
                        // requests still in flight.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        // Only success is handled; a response with a failure flag gives the view
                        // no callback and no message.
                        if(baseEvent.IsSuccess()){
                            getMvpView().onAddsuc();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showToast("提交失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /***
     * 获取养老
     */
    public void getOnlineReviewinformationById(){
        // No parameters go with the fetch, only an empty query and an empty JSON object body.
        Map<String,String> map = new HashMap<>();
        RetrofitService.getInstance().init().create(WebApiServer.class)
                .getOnlineReviewinformationById(map,HttpRequestProxy.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CardEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(CardEvent baseEvent) {
                        if(baseEvent.IsSuccess()){
                          getMvpView().onUserSuc(baseEvent.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showToast("提交失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /***
     * 更新办理
     */
    public void updateOnlineReviewUser(CardEvent.DataBean dataBean){
        // Only the name and the identity card id are sent; other fields of the bean are not part
        // of the update. The key is spelled indentityCardId while the getter is getIdentityCardId,
        // and the key string is what the server receives.
        Map<String,String> map = new HashMap<>();
        // Retrofit rejects a null query map value, so both getters must return non-null for the
        // request to be sent.
        map.put("name",dataBean.getName());
        map.put("indentityCardId",dataBean.getIdentityCardId());
        RetrofitService.getInstance().init().create(WebApiServer.class).updateOnlineReviewUser(map,HttpRequestProxy.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        // Update reports through onAddsuc, the same callback as a new submission,
                        // so the view cannot tell the two apart from this call.
                        if(baseEvent.IsSuccess()){
                            getMvpView().onAddsuc();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showToast("提交失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
