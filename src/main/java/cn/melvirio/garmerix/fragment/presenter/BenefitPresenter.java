/*
 * Serves the public-benefit screen with banner images, a paged list of benefit services, a
 * donation list and an application form. Each is sent through ApiModule with invoke, and results
 * are passed to BenefitView. The service list and the donation list share one failure callback,
 * onBenefitFailure.
 */
package cn.melvirio.garmerix.fragment.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.view.BenefitView;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class BenefitPresenter extends RxMvpPresenter<BenefitView>{
    private ApiModule apiModule;
    public BenefitPresenter(ApiModule apiModule) {
        this.apiModule=apiModule;
    }




    /**
     * 爱心捐赠滚动图
     */
    public void bannerByModule(int moduleBanner) {
        // No failure callback is given, so a failed banner request leaves the view unchanged.
        invoke(apiModule.bannerByModule(moduleBanner), event -> {
            if (event.IsSuccess()) {
                getMvpView().onBanner(event.getData());
            }
        });
    }

    /**
     * 公益服务列表查询
     * @param pageIndex
     * @param pageContSize
     */
    public void getPublicBenefitDetailList(int pageIndex,int pageContSize){
        invoke(false,apiModule.getPublicBenefitDetailList(pageIndex, pageContSize), event ->{
                    if (event.IsSuccess()){
                        // Passes the whole event, not just its data. An unsuccessful reply is
                        // dropped without a view call.
                        getMvpView().onBenefitEvent(event);
                    }
                }
                ,()-> getMvpView().onBenefitFailure());
    }

    /**
     * 爱心捐赠列表
     */
    public void getDonationList(){
        // Unlike the other lists, the event reaches onDonation without an IsSuccess check.
        invoke(false, apiModule.getDonationList(), event -> getMvpView().onDonation(event)
                , () -> getMvpView().onBenefitFailure());
    }

    /**
     * 公益服务申请
     * @param activestTypeName
     * @param participantName
     * @param partakeTime
     * @param phoneNumber
     */
    public void applyForPublicBenefit(String activestTypeName,String participantName,
                                      String partakeTime,String phoneNumber){
        invoke(true,apiModule.applyForPublicBenefit(activestTypeName, participantName, partakeTime,
                phoneNumber),event ->{
                    // The server message is shown and onApply is called whatever IsSuccess says.
                    // Only a failed request shows the fixed failure toast instead.
                    ToastUtils.showToast(event.message);
                    getMvpView().onApply();
                }
                ,()-> ToastUtils.showToast("提交申请失败"));
    }
}
