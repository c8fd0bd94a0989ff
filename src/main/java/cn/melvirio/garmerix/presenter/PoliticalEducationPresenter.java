/*
 * Fetches one page of militia course items for a PoliticalEducationView through the injected
 * ApiModule, using the inherited invoke with a reply handler and a failure handler.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.view.PoliticalEducationView;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class PoliticalEducationPresenter extends RxMvpPresenter<PoliticalEducationView> {
    private ApiModule apiModule;

    public PoliticalEducationPresenter(ApiModule apiModule) {
        this.apiModule = apiModule;
    }

    public void getMilitiaCourseList(int pageIndex, int pageCount) {
        // An unsuccessful reply and a failed request both end in onEducationError, so the view has
        // one error callback; only the unsuccessful reply also shows the server message.
        invoke(false,
                apiModule.getMilitiaCourseList(pageIndex, pageCount),
                educationEvent -> {
                    //请求结果成功回调
                    if (educationEvent.IsSuccess()) {
                        getMvpView().onEducation(educationEvent);
                    } else {
                        ToastUtils.showToast(educationEvent.message);
                        getMvpView().onEducationError();
                    }
                },
                () -> {
                    //请求结果服务器连接失败回调
                    getMvpView().onEducationError();
                });
    }

}
