/*
 * Verify-code callbacks plus the user-type list and a register result carrying the phone and
 * password.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.bean.UserTypeList;

import java.util.List;

public interface RegisterView extends VerifyCodeView {

    void setUserTypeList(List<UserTypeList> datas);

    void registerSuccess(String phone, String pwd);

}
