/*
 * Loads data for the enlistment screen. A paged article list and a banner list are fetched with
 * Retrofit directly, each building its JSON body with the local getBody. A paged list of
 * conscription department contacts for a province, city and area goes through ApiModule and
 * invoke. The Retrofit calls subscribe on the io scheduler and observe on the main thread.
 * Successful data goes to the matching JoinArmyView callback.
 */
package cn.melvirio.garmerix.fragment.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.entity.JoinEvent;
import cn.melvirio.garmerix.fragment.view.JoinArmyView;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 征集入伍
 */
public class JoinArmyPresenter extends RxMvpPresenter<JoinArmyView> {
    private ApiModule module;

    public JoinArmyPresenter(ApiModule module) {
        this.module = module;
    }

    public void JoinArmyData(int pageIndex, int pageCount, String searchName) {
        Map<String, String> map = new HashMap<>();
        // The "" + n + "" concatenation turns the int into its decimal string; for example,
        // pageIndex 1 becomes "1".
        map.put("pageIndex", "" + pageIndex + "");
        map.put("pageCount", "" + pageCount + "");
        RetrofitService.getInstance().init()
                .create(ApiService.class).articleList_yzrw(map, getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JoinEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(JoinEvent joinEvent) {
                        // A reply whose IsSuccess is false is dropped. Only a failed request
                        // reaches onErrorJoinDatas.
                        if (joinEvent.IsSuccess()) {
                            getMvpView().OnJoinDatas(joinEvent.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onErrorJoinDatas();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void JoinArmyPhone(int pageIndex, int pageCount, String searchName, String province, String city, String area) {
        // The location values follow the paging values in province, city, area order. No failure
        // callback is given, so failures and unsuccessful replies leave the view unchanged.
        invoke(module.getConscriptDepartmentList(pageIndex, pageCount,province,  city,area), newsDetails -> {
            if (newsDetails.IsSuccess()) {
                getMvpView().onJoinArmyPhone(newsDetails.getData());
            }
        });
    }

    private RequestBody getBody(String params) {
        // Wraps the JSON string as a request body with the application/json UTF-8 media type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
    }


    /**
     * 征集入伍滚动图
     */
    public void bannerByModule(int module_banner) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // The module number is the only parameter and is sent as a string.
        map.put("module", module_banner + "");
        RetrofitService.getInstance().init()
                .create(ApiService.class).bannerByModule(map, getBody(gson.toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BannerList bannerList) {
                        // A reply whose IsSuccess is false shows the server message, and a failed
                        // request is ignored without any view call.
                        if (bannerList.IsSuccess()) {
                            getMvpView().onBanner(bannerList.getData());
                        } else {
                            ToastUtils.showToast(bannerList.message);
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
