/*
 * Pages system messages through ApiModule for a given audit status and serial number, and passes
 * the rows or an error signal to a SystemView.
 */
package cn.melvirio.garmerix.activity.me.presenter;

import cn.melvirio.garmerix.activity.me.view.SystemView;
import cn.melvirio.garmerix.api.ApiModule;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class SystemPresenter extends RxMvpPresenter<SystemView> {

    private ApiModule apiModule;

    public SystemPresenter(ApiModule apiModule) {
        super();
        this.apiModule = apiModule;
    }

    //获取系统消息列表
    public void getMessageList(int pageNo,int auditStatus,String serialNumber){
        invoke(false, apiModule.getMessageList(pageNo,auditStatus,serialNumber), baseEvent -> {
            // An unsuccessful response triggers neither ontMessageList nor onMessError. Only the
            // failure callback reaches onMessError.
            if (baseEvent.IsSuccess()){
                getMvpView().ontMessageList(baseEvent.getRows());
            }
        },()-> getMvpView().onMessError());
    }

}
