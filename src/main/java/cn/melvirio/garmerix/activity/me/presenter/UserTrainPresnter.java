/*
 * Fetches the user's training record through ApiModule and gives its data to a UserTrainView.
 */
package cn.melvirio.garmerix.activity.me.presenter;

import cn.melvirio.garmerix.activity.me.view.UserTrainView;
import cn.melvirio.garmerix.api.ApiModule;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class UserTrainPresnter extends RxMvpPresenter<UserTrainView> {
    private ApiModule apiModel ;

    public UserTrainPresnter(ApiModule apiModel) {
        super();
        this.apiModel = apiModel;
    }
    //获取训练记录
    public void getTrainData(){
        invoke(apiModel.getRecord(),trainEvent -> {
          if (trainEvent.IsSuccess()){
              getMvpView().onTrainEvent(trainEvent.getData());
          }else {
              ToastUtils.showToast(trainEvent.message);
          }
        });

    }
}
