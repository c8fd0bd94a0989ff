/*
 * Handles creating an account and binding a phone to a third-party sign-in, sharing code sending
 * with VerifyCodePresenter. getUserTypeList loads the identity options from the dictionary
 * endpoint with type xxgf_user_sf. register and bindPhone then submit the phone, password, SMS
 * code, identity and school. Both report success through the same registerSuccess(phone, pwd)
 * callback. Every method does nothing until onAttach has bound a RegisterView.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.UserTypeList;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.RegisterView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * 注册、绑定手机号
 */
public class RegisterPresenter extends VerifyCodePresenter {

    protected RegisterView mRegisterView;

    @Override
    public void onAttach(IBaseView view) {
        super.onAttach(view);
        if (view instanceof RegisterView) {
            mRegisterView = (RegisterView) view;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mRegisterView != null) {
            mRegisterView = null;
        }
    }

    /**
     * 获取用户身份选择列表
     */
    public void getUserTypeList() {
        if (mRegisterView != null) {
            Map<String, String> map = API.getUserTokenMap();
            map.put("type", "xxgf_user_sf");
            // Same dictionary endpoint as the 红色 collection categories, selected here by type
            // xxgf_user_sf.
            ZmStringRequest request = new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/dct/values", map, new VolleyDatasListener<UserTypeList>(mRegisterView, "用户身份", UserTypeList.class) {

                @Override
                public void onDatasResponse(List<UserTypeList> datas) {
                    // The whole parsed list is handed over, unlike the login calls, which keep
                    // only the first item.
                    mRegisterView.setUserTypeList(datas);
                }
            }, new VolleyErrorListener(mRegisterView, "用户身份"));
            ZmVolley.request(request, mRegisterView.getRequestTag());
        }
    }

    /**
     * 注册
     *
     * @param phone
     * @param pwd
     * @param code
     */
    public void register(final String phone, final String pwd, String code, String identity, String school) {
        if (mRegisterView != null) {
            mRegisterView.showLoading("正在注册...");
            Map<String, String> map = API.getUserTokenMap();
            map.put("phone", phone);// 修改和登录：用户手机号
            // pwd is sent once; there is no confirmation field here, unlike the nextPwd field in
            // findPwd.
            map.put("pwd", pwd);
            map.put("phoneCode", code);// 修改和登录：手机验证码
            map.put("identity", identity);// 修改和注册：身份选择
            map.put("school", school);// 修改和注册：学校
            ZmStringRequest request = new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/user/register", map, new VolleySuccessListener(mRegisterView, "注册", 3) {

                @Override
                public void onSuccessResponse(String result) {
                    // The captured phone and pwd are returned so the view has the credentials just
                    // registered.
                    mRegisterView.registerSuccess(phone, pwd);
                }
            }, new VolleyErrorListener(mRegisterView, "注册", "注册失败，请稍后再试！"));
            ZmVolley.request(request, mRegisterView.getRequestTag());
        }
    }

    /**
     * 绑定手机号
     *
     * @param type
     * @param userId
     * @param phone
     * @param pwd
     * @param code
     * @param identity
     * @param school
     */
    public void bindPhone(final int type, final String userId, final String phone, final String pwd, String code, String identity, String school) {
        if (mRegisterView != null) {
            mRegisterView.showLoading("正在绑定手机号...");
            Map<String, String> map = API.getUserTokenMap();
            // type picks the account field as in LoginPresenter.thirdLogin: 1 fills qq, 2 fills
            // wx, and the other field is sent empty.
            map.put("qq", type == 1 ? userId : "");
            map.put("wx", type == 2 ? userId : "");
            map.put("phone", phone);
            map.put("pwd", pwd);
            map.put("phoneCode", code);
            map.put("identity", identity);
            map.put("school", school);
            // Different endpoint, but the remaining fields match register, so the same form input
            // can feed both.
            ZmStringRequest request = new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/user/bdInfo", map, new VolleySuccessListener(mRegisterView, "绑定手机号", 3) {

                @Override
                public void onSuccessResponse(String result) {
                    // Reuses registerSuccess, so the callback alone does not tell a binding apart
                    // from a registration.
                    mRegisterView.registerSuccess(phone, pwd);
                }
            }, new VolleyErrorListener(mRegisterView, "绑定手机号", "绑定手机号失败，请稍后再试！"));
            ZmVolley.request(request, mRegisterView.getRequestTag());
        }
    }


}
