/*
 * Loads one page of users not yet followed and hands their rows to a RecommendView. It uses the
 * two-argument invoke, with no failure handler and no IsSuccess check.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.view.RecommendView;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class RecommendPresenter extends RxMvpPresenter<RecommendView> {
    private ApiModule apiModel;

    public RecommendPresenter(ApiModule model) {
        this.apiModel = model;
    }

    public void getRecommendUser(int pageIndex, int pageCount) {
        invoke(apiModel.getMyNotFocus(pageIndex, pageCount),
                followTeam -> getMvpView().onRecommendUser(followTeam.getRows()));
    }
}
