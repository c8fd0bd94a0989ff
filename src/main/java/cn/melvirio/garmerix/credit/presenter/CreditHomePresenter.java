/*
 * Fetches the data for the credit home screen: a score and a paged group list. Both methods send a
 * parameter map as an argument and again as a JSON body from AppUtils.getBody, run the request on
 * the io scheduler and deliver the result on the main thread. A successful response goes to the
 * matching view callback. An unsuccessful one shows the server's message as a toast, and a
 * connection error shows a fixed toast; in neither case is the view called. Disposables are
 * collected in the inherited mCompositeSubscription.
 */
package cn.melvirio.garmerix.credit.presenter;

import cn.melvirio.garmerix.credit.ApiCredit;
import cn.melvirio.garmerix.credit.evnet.CreditHomeEvent;
import cn.melvirio.garmerix.credit.evnet.GroupEvent;
import cn.melvirio.garmerix.credit.view.CreditHomeView;
import cn.melvirio.garmerix.utils.AppUtils;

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

public class CreditHomePresenter extends RxMvpPresenter<CreditHomeView> {

    public CreditHomePresenter() {
    }

    /**
     * The score request carries an empty map, so Gson serialises the body as {}.
     */
    public void getScore() {
        Map<String,String> map = new HashMap<>();
        Observable<CreditHomeEvent> observable = RetrofitService.getInstance().init().create(ApiCredit.class).getScore(map, AppUtils.getBody(new Gson().toJson(map)));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CreditHomeEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onNext(CreditHomeEvent creditHomeEvent) {
                if (creditHomeEvent.IsSuccess()){
                    getMvpView().onHomeEvent(creditHomeEvent);
                }else{
                    ToastUtils.showToast(creditHomeEvent.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast("服务连接失败");
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The page values travel as strings; for example, pageIndex 0 and pageCount 10 are sent as "0"
     * and "10".
     */
    public void getGroupDetails(int pageIndex, int pageCount) {
        Map<String,String> map = new HashMap<>();
        map.put("pageIndex",pageIndex+"");
        map.put("pageCount",pageCount+"");
        Observable<GroupEvent> observable = RetrofitService.getInstance().init().create(ApiCredit.class).getMyGroupList(map, AppUtils.getBody(new Gson().toJson(map)));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GroupEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onNext(GroupEvent groupEvent) {
                if (groupEvent.IsSuccess()){
                    getMvpView().onGroupList(groupEvent);
                }else{
                    ToastUtils.showToast(groupEvent.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtils.showToast("服务器连接失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
