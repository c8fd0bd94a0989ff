/*
 * Loads and deletes the user's certificate list for a PapersView. Each method builds a String map,
 * serialises it with Gson into the request body through AppUtils.getBody, and also passes the map
 * itself as the first argument. It then runs the ApiService call on the io scheduler and delivers
 * the reply on the Android main thread. The list request hands the whole PapersEvent to the view
 * only when IsSuccess is true. The delete request either reports success to the view or shows the
 * server message. No state is kept between calls.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.PapersEvent;
import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.view.PapersView;

import com.google.gson.Gson;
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

public class PapersPresenter extends RxMvpPresenter<PapersView> {

    public void userCertificateList() {
        // The map stays empty, so the body is the JSON of an empty map.
        Map<String , String> map = new HashMap<>();
        RetrofitService.getInstance().init().create(ApiService.class).userCertificateList(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PapersEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PapersEvent papersEvent) {
                        // A reply that is not successful is dropped, and the view is not told.
                        if (papersEvent.IsSuccess()){
                            getMvpView().onPapersEvent(papersEvent);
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

    public void delePares(PapersEvent.DataBean.ListBean bean) {
        Map<String , String> map = new HashMap<>();
        // The delete is keyed by the certificate id taken from the list item, sent under the name
        // "id".
        map.put("id",bean.getCertificateId());
        RetrofitService.getInstance().init().create(ApiService.class).userCertificateDelete(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        // onSuccess carries no data; an unsuccessful reply shows its message as a
                        // toast instead.
                        if (baseEvent.IsSuccess()){
                            getMvpView().onSuccess();
                        }else {
                            ToastUtils.showToast(baseEvent.message);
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
