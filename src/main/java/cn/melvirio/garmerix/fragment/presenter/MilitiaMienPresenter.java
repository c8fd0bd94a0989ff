/*
 * Drives the militia showcase screen: loads a paged article list, the banner images for a module
 * number and the module cover images, and hands each result to MilitiaMienView. The list and cover
 * calls use ApiModule with the inherited invoke helper; the banner call builds a Retrofit
 * ApiService itself, registers its Disposable with mCompositeSubscription and handles results on
 * the Android main thread. The list and banner requests also have a failure path that calls back
 * into the view.
 */
package cn.melvirio.garmerix.fragment.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.fragment.view.MilitiaMienView;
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

public class MilitiaMienPresenter extends RxMvpPresenter<MilitiaMienView> {
    private ApiModule module;

    public MilitiaMienPresenter(ApiModule module) {
        this.module = module;
    }

    /**
     * 民兵风采
     * @param page
     * @param rows
     * @param moduleId
     */
    public void getMilxitia(int page,int rows,String moduleId){
        // The lambda after the success handler is a second callback given to invoke that calls the
        // view's onError; when it runs is decided by invoke.
        invoke(false,
                module.articleList_mbfc(page,rows,moduleId),
                (news)->{
                    if(news.IsSuccess()){
                        getMvpView().OnDataCallBack(news.getData());
                    }else {
                        // A response that arrives but reports failure gets a toast, not the
                        // onError callback.
                        ToastUtils.showToast(news.message);
                    }
                },
                ()->{
                    getMvpView().onError();
                }
        );
    }

    public void bannerByModule(int module){
        Map<String, String> map = new HashMap<>();
        // The module number is stored in decimal form, e.g. 2 becomes "2", and the map is also
        // sent as the JSON body {"module":"2"} through AppUtils.getBody.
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
                        // An unsuccessful banner response gives no callback; only an error
                        // signalled to onError reaches onBannerError.
                        if(bannerList.IsSuccess()){
                            getMvpView().onBanner(bannerList.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onBannerError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Takes no arguments; an unsuccessful cover response is dropped without any feedback.
     */
    public void moduleImgCoverUrl(){
        //获取封面
        invoke(
                module.moduleImgCoverUrl(),
                (imageDatas)->{
                    if(imageDatas.IsSuccess()){
                        getMvpView().onImageCover(imageDatas.getData());
                    }
                }
        );
    }
}
