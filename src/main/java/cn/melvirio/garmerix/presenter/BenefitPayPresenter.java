/*
 * Fetches the donation details for a benefit and creates payment orders through the createWxOrder
 * and createAliOrder endpoints, passing each successful result to a BenefitPayView. Every response
 * that is not successful shows the server message as a toast.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.view.BenefitPayView;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class BenefitPayPresenter extends RxMvpPresenter<BenefitPayView> {
    private ApiModule apiModule;

    public BenefitPayPresenter(ApiModule apiModule) {
        this.apiModule = apiModule;
    }

    public void donationDetail(String benfitID) {
        invoke(apiModule.donationDetail(benfitID), val -> {
            if (val.IsSuccess()) {
                getMvpView().onDonationDetail(val);
            } else {
                ToastUtils.showToast(val.message);
            }
        });
    }

    public void createWxOrder(String benfitID, String price, String isAnonymity, String mes) {
        // Amount, anonymity flag and message are passed through as strings with no checks here. A
        // response that is not successful toasts its message, while the fourth callback shows a
        // fixed toast instead.
        invoke(true, apiModule.createWxOrder(benfitID, price, isAnonymity, mes), val -> {
            if (val.IsSuccess()) {
                getMvpView().onWxOrder(val);
            } else {
                ToastUtils.showToast(val.message);
            }
        }, () -> ToastUtils.showToast("请求失败"));
    }

    /**
     * Works like createWxOrder and differs only in the endpoint it calls and in reporting through
     * onAlipayEvent.
     */
    public void createAliOrder(String benfitID, String price, String isAnonymity, String mes) {
        invoke(true, apiModule.createAliOrder(benfitID, price, isAnonymity, mes), val -> {
            if (val.IsSuccess()) {
                getMvpView().onAlipayEvent(val);
            } else {
                ToastUtils.showToast(val.message);
            }
        }, () -> ToastUtils.showToast("请求失败"));
    }
}
