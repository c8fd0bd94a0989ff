/*
 * Requests one page of sign-up entries through ApiModule.mains and passes the data to the view, or
 * reports a failed request through OnApplyNowDataError.
 */
package cn.melvirio.garmerix.fragment.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.view.ApplyNowView;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

/**
 * 立即报名
 */
public class ApplyNowPresenter extends RxMvpPresenter<ApplyNowView> {

    private ApiModule module;

    public ApplyNowPresenter(ApiModule module) {
        this.module = module;
    }

    public void getApplyNowDetails(int pageIndex, int count, String applyDatas) {
        invoke(false, module.mains(pageIndex, count, applyDatas),
                event -> {
                    // A reply whose IsSuccess is false is dropped without calling either view
                    // method.
                    if (event.IsSuccess()) {
                        getMvpView().OnApplyNowData(event.getData());
                    }
                }, () -> {
                    getMvpView().OnApplyNowDataError();
                });

    }


}
