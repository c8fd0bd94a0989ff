/*
 * Verify-code callbacks plus login results; the third-party result also carries the type and
 * open_id.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.bean.UserInfo;

public interface LoginView extends VerifyCodeView {

    void loginSuccess(UserInfo userInfo);

    void thirdLoginSuccess(int type, String open_id, UserInfo userInfo);

}
