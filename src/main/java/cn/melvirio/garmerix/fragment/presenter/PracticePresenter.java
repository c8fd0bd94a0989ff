/*
 * Requests the practice type dictionary through ApiModule and the inherited invoke helper and,
 * when the response reports success, passes the whole response object to
 * PracticeView.onPracticeType; otherwise there is no callback.
 */
package cn.melvirio.garmerix.fragment.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.view.PracticeView;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class PracticePresenter extends RxMvpPresenter<PracticeView> {

    private ApiModule module;

    public PracticePresenter(ApiModule module) {
        this.module = module;
    }

    public void requestPracticeType(){
            invoke(
                    module.getPracticeDicts(),
                    (practiceType->{
                        if(practiceType.IsSuccess()){
                            getMvpView().onPracticeType(practiceType);
                        }
                    })
            );
    }
}
