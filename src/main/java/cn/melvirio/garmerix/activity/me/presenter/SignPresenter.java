/*
 * Handles daily sign-in. It fetches the agreement text, the signed days of a month and whether the
 * user has signed in, and it performs the sign-in. Each request goes through ApiModule and reports
 * to a SignView.
 */
package cn.melvirio.garmerix.activity.me.presenter;

import cn.melvirio.garmerix.activity.me.view.SignView;
import cn.melvirio.garmerix.api.ApiModule;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class SignPresenter extends RxMvpPresenter<SignView> {
    private ApiModule module;

    public SignPresenter(ApiModule module) {
        super();
        this.module = module;
    }

    //签到协议
    public void signInAgreement(String serial_number) {
        // The data part is forwarded without an IsSuccess check, as it also is in hasSigIn.
        invoke(module.getDetailByType(serial_number), sginEvent -> getMvpView().getSignInAgreement(sginEvent.getData()));
    }

    //获取签到列表
    public void getSignData(String month) {
        invoke(module.getlistByMonth(month), sginEvent -> {
            if (sginEvent.IsSuccess()) {
                // The day list sits two levels deep in the response, hence getData().getData().
                getMvpView().getSignDataSuccess(sginEvent.getData().getData());
            }
        });
    }

    //去签到
    public void toSign() {
        invoke(module.signIn(), baseEvent -> {
            if (baseEvent.IsSuccess()) {
                // On success the whole response goes to signInAgreement, not only its data part.
                // Otherwise the server message is shown.
                getMvpView().signInAgreement(baseEvent);
            } else {
                ToastUtils.showToast(baseEvent.message);
            }
        });
    }

    //判断是否已经签到
    public void hasSigIn() {
        invoke(module.hasSigIn(), sginEvent -> getMvpView().hasSign(sginEvent.getData()));
    }
}
