/*
 * Loads the user's collection types through ApiModule and passes them to a CollectView.
 */
package cn.melvirio.garmerix.activity.me.presenter;

import cn.melvirio.garmerix.activity.me.view.CollectView;
import cn.melvirio.garmerix.api.ApiModule;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class CollectPresenter extends RxMvpPresenter<CollectView> {

    private ApiModule apiModule;

    public CollectPresenter(ApiModule apiModule) {
        super();
        this.apiModule = apiModule;
    }

    //获取分类列表
    public void getCollectTypeByUser() {
        // Only a success handler is passed, so a failed request or an unsuccessful response
        // produces no view callback from here.
        invoke(apiModule.getCollectTypeByUser(), collectTypeEvent -> {
            if (collectTypeEvent.IsSuccess()) {
                getMvpView().onCollectType(collectTypeEvent.getData());
            }
        });
    }
}
