/*
 * Drives the password and third-party login screens: each method sends a request through the
 * injected UserModel with the inherited invoke helper, then inspects the response in the first
 * callback. On success the first "token" response header and the body's user ID are stored through
 * AccountUtil before the view's loginSuccess is called, so whatever the view starts next can read
 * them. Problems surface as toasts, showing either the server's message or a fixed failure text.
 * The second lambda passed to invoke covers a request that errors out.
 */
package com.example.usermodule.presenter;

import android.util.Log;

import com.example.usermodule.api.UserModel;
import com.example.usermodule.view.LoginView;
import com.garmeRix.baselibrary.ShareEvent;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.UserEvent;

import java.util.List;

import javax.inject.Inject;

public class LoginPresenter extends RxMvpPresenter<LoginView> {

    private UserModel model;

    @Inject
    public LoginPresenter(UserModel model) {
        this.model = model;
    }

    public void login(String username, String password) {
        Log.i("RxPermissions", "login: ");
        // The first lambda receives the whole response, headers included, because the token
        // travels in a header and not in the body.
        invoke(true, model.login(username, password), (userEvent) -> {
            // Success is checked at two levels: isSuccessful for the exchange itself, then the
            // body's IsSuccess for the login result.
            if (userEvent.isSuccessful()) {
                Log.i("login", "login: " + userEvent.body());
                if (userEvent.body().IsSuccess()) {
                    List<String> list = userEvent.headers().values("token");
                    // With no token header nothing is stored, yet loginSuccess is still called
                    // below.
                    if (list.size() > 0) {
                        AccountUtil.saveToken(list.get(0));
                        AccountUtil.saveUserID(userEvent.body().getUserID());
                    }
                    getMvpView().loginSuccess();
                } else {
                    ToastUtils.showToast(userEvent.body().message);
                }
            } else {
                ToastUtils.showToast("登录失败");
            }

        }, () -> {
            ToastUtils.showToast("登录失败");
        });
    }

    public void thirdLogin(ShareEvent shareEvent, boolean isWeixin) {
        String openId;
        // The id sent is wxOpenId when isWeixin is true and qqId otherwise. The same flag goes to
        // the server so it knows which id it received.
        if (isWeixin) openId = shareEvent.wxOpenId;
        else openId = shareEvent.qqId;
        invoke(true, model.thirdLogin(openId, isWeixin), userEventResponse -> {
            if (userEventResponse.isSuccessful()) {
                UserEvent event = userEventResponse.body();
                assert event != null;
                // A body code of 405 hands the shareEvent back to the view through bindThirdLogin
                // instead of logging in. Every other code is treated as a completed login.
                if (event.getCode() == 405) {
                    getMvpView().bindThirdLogin(shareEvent);
                } else {
                    List<String> list = userEventResponse.headers().values("token");
                    if (list.size() > 0) {
                        AccountUtil.saveToken(list.get(0));
                        AccountUtil.saveUserID(userEventResponse.body().getUserID());
                    }
                    //整体登录
                    getMvpView().loginSuccess();
                }
            } else {
                ToastUtils.showToast("登录失败");
                Log.i("RxPermissions", "thirdLogin: " + userEventResponse.body());
            }
        }, () -> {
            ToastUtils.showToast("登录失败");
        });
    }
}
