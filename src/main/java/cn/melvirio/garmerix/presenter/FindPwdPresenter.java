/*
 * Submits a password reset for a phone number confirmed by an SMS code, on top of the code sending
 * inherited from VerifyCodePresenter. onAttach must first bind a FindPwdView, because findPwd does
 * nothing while mFindPwdView is null. The bound view then receives the loading, success and error
 * callbacks through the listeners, and onDetach clears the reference.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.FindPwdView;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * 找回密码
 */
public class FindPwdPresenter extends VerifyCodePresenter {

    protected FindPwdView mFindPwdView;

    @Override
    public void onAttach(IBaseView view) {
        // super runs first so the parent presenter also receives the view.
        super.onAttach(view);
        if (view instanceof FindPwdView) {
            mFindPwdView = (FindPwdView) view;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mFindPwdView != null) {
            mFindPwdView = null;
        }
    }

    /**
     * 修改密码
     * @param phone
     * @param pwd
     * @param code
     */
    public void findPwd(final String phone, final String pwd, String code) {
        if (mFindPwdView != null) {
            mFindPwdView.showLoading("正在找回密码...");
            Map<String, String> map = API.getUserTokenMap();
            map.put("phone", phone);// 修改和登录：用户手机号
            map.put("phoneCode", code);// 修改和登录：手机验证码
            map.put("newPwd", pwd);// 修改和注册：新密码
            // Both newPwd and nextPwd carry the same pwd argument, so the two values sent are
            // always identical.
            map.put("nextPwd", pwd);// 修改和注册：确认密码
            ZmStringRequest request = new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/user/changePwd", map, new VolleySuccessListener(mFindPwdView, "找回密码", 3) {

                @Override
                public void onSuccessResponse(String result) {
                    // phone and pwd are captured, which is why they are final, and are handed back
                    // on success; code is not needed once the request is built.
                    mFindPwdView.findPwdSuccess(phone, pwd);
                }
            }, new VolleyErrorListener(mFindPwdView, "找回密码", "找回密码失败，请稍后再试！"));
            // Queued under the view's request tag, which groups it with that view's other
            // requests.
            ZmVolley.request(request, mFindPwdView.getRequestTag());
        }
    }

}
