/*
 * Loads a media account's user info, toggles following it and fetches share data, each through the
 * inherited invoke helper, and passes only successful replies to MediaOrganizationView.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.view.MediaOrganizationView;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class MediaOrganizationPresenter extends RxMvpPresenter<MediaOrganizationView> {

    ApiModule module;

    public MediaOrganizationPresenter(ApiModule module) {
        this.module = module;
    }

    //根据id获取我的媒体栏目用户表实体
    public void getWeMediaUserInfo(String item) {
        invoke(module.getWeMediaUserInfo(item), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {

                getMvpView().onWeMediaUserInfo(mediaEvent.getData());
            }
        });
    }

    //关注媒体号和取消关注
    public void doFocusOrDelete(String item) {
        invoke(module.doFocusOrDelete(item), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {
                // Only success is reported, always as true; a failure leaves the view unchanged.
                getMvpView().onDoFocusOrDelete(true);

            }
        });
    }

    //获取分享信息
    public void shareDetail(String bean_id, int bean_type, int pushType) {
        // Uses the flagged overload with true and an empty second callback, so that callback does
        // nothing here.
        invoke(true,module.getShareDetail(bean_id, bean_type, pushType), shareInfoEvent -> {
            if (shareInfoEvent.IsSuccess()) {
                getMvpView().onShare(shareInfoEvent);
            }
        }, () -> {
        });
    }
}
