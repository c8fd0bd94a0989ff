/*
 * Loads one page of the likes the user has received through ApiModule, then hands the rows or an
 * error signal to the attached AdmireView.
 */
package cn.melvirio.garmerix.activity.me.presenter;

import cn.melvirio.garmerix.activity.me.view.AdmireView;
import cn.melvirio.garmerix.api.ApiModule;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class AdmirePresenter extends RxMvpPresenter<AdmireView> {

    private ApiModule apiModule;

    public AdmirePresenter(ApiModule apiModule) {
        super();
        this.apiModule = apiModule;
    }

    //获取获赞列表
    public void getMyGainLike(int pageNo, int auditStatus) {
        invoke(false, apiModule.getMyGainLike(pageNo, auditStatus), admireEvent -> {
            // An unsuccessful response calls neither onGainLike nor onGainError. Only the failure
            // callback below reaches onGainError.
            if (admireEvent.IsSuccess()) {
                getMvpView().onGainLike(admireEvent.getRows());
            }
        }, () -> getMvpView().onGainError());
    }
}
