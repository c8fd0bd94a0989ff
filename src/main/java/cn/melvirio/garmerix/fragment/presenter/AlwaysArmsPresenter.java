/*
 * Fetches a paged article list filtered by the arms string, and the banner list for one module,
 * through ApiModule. Successful data goes to the view, and failures go to the view's error hooks.
 */
package cn.melvirio.garmerix.fragment.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.view.AlwaysArmsView;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

/**
 * 常备不懈
 */
public class AlwaysArmsPresenter extends RxMvpPresenter<AlwaysArmsView> {
    private ApiModule module;

    public AlwaysArmsPresenter(ApiModule module) {
        this.module = module;
    }

    public void requsetAlwaysArms(int currentPage, int parSize, String arms) {
        // A reply whose IsSuccess is false triggers nothing. Only the failure callback passed to
        // invoke reaches onError.
        invoke(false, module.articleList_yydb(currentPage, parSize, arms), newsDetails -> {
            if (newsDetails.IsSuccess()) {
                getMvpView().OnAlwaysDatas(newsDetails.getData());
            }
        }, () -> {
            getMvpView().onError();
        });
    }

    public void bannerByModule(int module_banner) {
        invoke(false, module.bannerByModule(module_banner), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {
                getMvpView().onBanner(mediaEvent.getData());
            }
        }, () -> {
            getMvpView().onBannerError();
        });
    }
}
