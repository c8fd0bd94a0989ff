/*
 * Loads a public-benefit record and its paged donation list for a BenefitDetailsView, and handles
 * the like and share actions on that record. Each method passes an ApiModule observable to the
 * inherited invoke and sends the outcome to a matching success or failure callback on the view.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.view.BenefitDetailsView;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class BenefitDetailsPresenter extends RxMvpPresenter<BenefitDetailsView> {
    private ApiModule apiModule;

    public BenefitDetailsPresenter(ApiModule apiModule) {
        this.apiModule = apiModule;
    }

    /**
     * Any unsuccessful result goes to onBenefitFailure without a message, so the view decides what
     * to show.
     */
    public void getPublicBenefitDetail(String benfitID) {
        invoke(apiModule.getPublicBenefitDetail(benfitID), val -> {
            if (val.IsSuccess())
                getMvpView().onBenefitDetail(val);
            else {
                getMvpView().onBenefitFailure();
            }
        });
    }

    public void getDonationDetailList(int page, int size, String benfitID) {
        invoke(apiModule.getDonationDetailList(page, size, benfitID), val -> {
            if (val.IsSuccess()) {
                getMvpView().onDonationDetail(val);
            } else {
                getMvpView().onDonationFailure();
            }
        });
    }

    public void doLikeOrDelete(String typeId, int type) {
        // The int type becomes a string for the endpoint, so 2 is sent as "2". Code 400 sends the
        // user to login, and any other failure reports false and toasts the message.
        invoke(apiModule.doLikeOrDelete(typeId, type + ""), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {
                getMvpView().doLikeOrDelete(true);
            }else if(mediaEvent.code == 400){
                getMvpView().toLogin();
            } else {
                getMvpView().doLikeOrDelete(false);
                ToastUtils.showToast(mediaEvent.message);
            }
        });
    }

    public void shareDetail(String benfitId,int module,int object) {
        // Uses the four-argument invoke, passing true and an empty fourth callback; only a
        // successful result is passed to the view.
        invoke(true,apiModule.getShareDetail(benfitId,module,object), val -> {
            if(val.IsSuccess())
                getMvpView().onShare(val);
        }, () -> {});

    }
}
