/*
 * Loads the detail of one theory item by id through ApiModule and the inherited invoke helper,
 * passing the data to MilitarySkillView on success or showing the server's message as a toast
 * otherwise.
 */
package cn.melvirio.garmerix.fragment.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.view.MilitarySkillView;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class MilitarySkillPresenter extends RxMvpPresenter<MilitarySkillView> {
    private ApiModule module;

    public MilitarySkillPresenter(ApiModule module) {
        this.module = module;
    }

    /**
     * theoryId is handed to ApiModule unchanged; no check is made here for a null or empty id.
     */
    public void requestTheoryDetails(String theoryId){
        invoke(
                module.getTheoryDetails(theoryId),
                (theoryDetail->{
                    if(theoryDetail.IsSuccess()){
                        getMvpView().OnTheoryDetails(theoryDetail.getData());
                    }else {
                        ToastUtils.showToast(theoryDetail.message);
                    }
                })
        );
    }
}
