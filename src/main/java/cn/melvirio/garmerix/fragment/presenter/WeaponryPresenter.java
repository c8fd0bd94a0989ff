/*
 * Drives the weaponry screen: loads a paged weaponry list through ApiModule with the inherited
 * invoke helper and the banner images for a module number through a directly built Retrofit
 * ApiService. Success data goes to WeaponryView; an unsuccessful list response shows the server's
 * message as a toast, while the failure path of both requests calls the same onError on the view.
 * Banner results are handled on the Android main thread and the subscription is added to
 * mCompositeSubscription.
 */
package cn.melvirio.garmerix.fragment.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.fragment.view.WeaponryView;
import cn.melvirio.garmerix.utils.AppUtils;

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

public class WeaponryPresenter extends RxMvpPresenter<WeaponryView> {

    private ApiModule module;

    public WeaponryPresenter(ApiModule module) {
        this.module = module;
    }

    /**
     * page, rows and moduleId go to ApiModule as given.
     */
    public void getWeaponryList(int page,int rows,String moduleId){
        invoke(false,
                module.getWeaponryList(page,rows,moduleId),
                (weaponryEvent)->{
                    if(weaponryEvent.IsSuccess()){
                        getMvpView().OnWeaponry(weaponryEvent.getData());
                    }else {
                        ToastUtils.showToast(weaponryEvent.message);
                    }
                },
                ()->{
                    // Same view callback as the banner error below, so the view cannot tell which
                    // request failed.
                    getMvpView().onError();
                }
        );
    }

    public void bannerByModule(int module){
        Map<String, String> map = new HashMap<>();
        // The module number is stored in decimal form, e.g. 5 becomes "5", and the map is also
        // sent as the JSON body {"module":"5"}.
        map.put("module",""+module);
        RetrofitService.getInstance().init().create(ApiService.class)
                .bannerByModule(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BannerList bannerList) {
                        // An unsuccessful banner response is dropped without a toast or callback.
                        if(bannerList.IsSuccess()){
                            getMvpView().onBanner(bannerList.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
