/*
 * Loads the signed-in user's record. getUserInfo sends only when a UserInfoView is attached and
 * AppConfig reports a login. The first returned item is saved through the given activity and then
 * handed to the view. onAttach keeps the view only if it is a UserInfoView, and onDetach clears
 * it.
 */
package cn.melvirio.garmerix.ui.presenter;

import android.app.Activity;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.UserInfo;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.presenter.UploadImgPresenter;
import cn.melvirio.garmerix.ui.view.UserInfoView;

import com.garmeRix.baselibrary.base.config.AppConfig;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * The old screens' user-info presenter (the name cn.melvirio.garmerix.presenter.UserInfoPresenter is the Rx screens'):
 * loads the signed-in user, keeps it on the device and hands it to the view; uploads images as its parent does.
 */
public class UserInfoPresenter extends UploadImgPresenter {

    protected UserInfoView mUserInfoView;

    @Override
    public void onAttach(IBaseView iView) {
        super.onAttach(iView);
        if (iView instanceof UserInfoView) {
            mUserInfoView = (UserInfoView) iView;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mUserInfoView = null;
    }

    /**
     * The callback keeps a reference to activity until the answer arrives, for saveUserInfo.
     */
    public void getUserInfo(final Activity activity) {
        if (mUserInfoView != null && AppConfig.isLogin()) {
            Map<String, String> map = API.getUserTokenMap();
            // Asks for the id that API holds for the current user.
            map.put("id", API.getUserId());
            ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/user/getUserInfo", map, new VolleyDatasListener<UserInfo>(mUserInfoView, "用户信息", UserInfo.class) {

                @Override
                public void onDatasResponse(List<UserInfo> datas) {
                    // Checks the view again because the answer may arrive after onDetach; in that
                    // case the record is not saved either.
                    if (datas != null && datas.size() > 0 && mUserInfoView != null) {
                        // Saved before the view sees it.
                        datas.get(0).saveUserInfo(activity);
                        mUserInfoView.setUserInfo(datas.get(0));
                    }
                }
            }, new VolleyErrorListener(mUserInfoView, "用户信息")), mUserInfoView.getRequestTag());
        }
    }
}
