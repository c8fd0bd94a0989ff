/*
 * Handles three ways of signing in: phone plus password, phone plus SMS code, and a QQ or WeChat
 * account lookup. These add to the code sending from VerifyCodePresenter. Each method needs a
 * LoginView bound by onAttach, shows a loading message, and sends the user token map with its own
 * fields. It then reports the first parsed UserInfo to the view. thirdLogin also treats a response
 * that API.filterJson rejects as an account with no bound phone, and reports it with a null
 * UserInfo.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.UserInfo;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.LoginView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * 登录
 */
public class LoginPresenter extends VerifyCodePresenter {

    protected LoginView mLoginView;

    @Override
    public void onAttach(IBaseView view) {
        // super runs first so the parent presenter also receives the view.
        super.onAttach(view);
        if (view instanceof LoginView) {
            mLoginView = (LoginView) view;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mLoginView != null) {
            mLoginView = null;
        }
    }

    /**
     * 密码登录
     * @param phone
     * @param pwd
     */
    public void loginPwd(final String phone, String pwd) {
        if (mLoginView != null) {
            mLoginView.showLoading("正在登录...");
            Map<String, String> map = API.getUserTokenMap();
            map.put("phone", phone);
            map.put("pwd", pwd);
            ZmStringRequest request = new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/user/loginWithPwd", map, new VolleyDatasListener<UserInfo>(mLoginView, "登录", 2, UserInfo.class) {

                @Override
                public void onDatasResponse(List<UserInfo> datas) {
                    // Null or empty data sends no loginSuccess; when two users come back, only the
                    // first is used.
                    if (datas != null && datas.size() > 0) {
                        mLoginView.loginSuccess(datas.get(0));
                    }
                }
            }, new VolleyErrorListener(mLoginView, "登录", "登录失败，请稍后再试！"));
            ZmVolley.request(request, mLoginView.getRequestTag());
        }
    }

    /**
     * 验证码登录
     * @param phone
     * @param code
     */
    public void loginCode(final String phone, final String code) {
        if (mLoginView != null) {
            mLoginView.showLoading("正在登录...");
            Map<String, String> map = API.getUserTokenMap();
            map.put("phone", phone);
            map.put("phoneCode", code);
            // Same listener setup as loginPwd; only the endpoint and the phoneCode field differ.
            ZmStringRequest request = new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/user/loginWithPhoneCode", map, new VolleyDatasListener<UserInfo>(mLoginView, "登录", 2, UserInfo.class) {

                @Override
                public void onDatasResponse(List<UserInfo> datas) {
                    if (datas != null && datas.size() > 0) {
                        mLoginView.loginSuccess(datas.get(0));
                    }
                }
            }, new VolleyErrorListener(mLoginView, "登录", "登录失败，请稍后再试！"));
            ZmVolley.request(request, mLoginView.getRequestTag());
        }
    }

    /**
     * type：1为QQ登录，2为微信登录
     * 三方登录-先判断该QQ或者微信是否已经绑定手机号，未绑定时回调的用户信息为null
     */
    public void thirdLogin(final int type, final String userId, String nickName, String userPic, String userGender) {
        if (mLoginView != null) {
            mLoginView.showLoading("正在登录...");
            Map<String, String> map = API.getUserTokenMap();
            // Only one of qq and wx carries userId. Type 1 gives qq=userId and an empty wx, type 2
            // the reverse, and any other type sends both empty.
            map.put("qq", type == 1 ? userId : "");
            map.put("wx", type == 2 ? userId : "");
            ZmStringRequest request = new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/user/hasBd", map, new VolleyDatasListener<UserInfo>(mLoginView, "三方登录", 2, UserInfo.class) {

                @Override
                public void onDatasResponse(List<UserInfo> datas) {
                    if (datas != null && datas.size() > 0) {
                        mLoginView.thirdLoginSuccess(type, userId, datas.get(0));
                    }
                }

                // onResponse is overridden so the raw body can be checked before the parsing that
                // happens in super.onResponse.
                @Override
                public void onResponse(String result) {
                    // When API.filterJson accepts the result, normal handling follows and
                    // onDatasResponse reports the matched account.
                    if (API.filterJson(result)) {
                        super.onResponse(result);
                    } else {
                        // super is skipped on this path, so the loading shown at the start is
                        // dismissed explicitly here before a null UserInfo is reported.
                        mLoginView.dismissLoading();
                        // type and userId go back to the view with the null user, so a later
                        // binding call can reuse them.
                        mLoginView.thirdLoginSuccess(type, userId, null);
                    }
                }
            }, new VolleyErrorListener(mLoginView, "三方登录", "登录失败，请稍后再试！"));
            ZmVolley.request(request, mLoginView.getRequestTag());
        }
    }

}
