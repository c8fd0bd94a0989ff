/*
 * Stores the ApiModule handed to it for a MilitaryCourseView but sends no requests and has no view
 * callbacks.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.view.MilitaryCourseView;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class MilitaryCoursePresenter extends RxMvpPresenter<MilitaryCourseView> {

    private ApiModule apiModule;

    public MilitaryCoursePresenter(ApiModule apiModule) {
        this.apiModule = apiModule;
    }

}
