/*
 * Base view callback that receives a VerifyCode; the register, login and find-password views
 * extend it.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.VerifyCode;

public interface VerifyCodeView extends IBaseView {

    void setVerifyCode(VerifyCode verifyCode);

}
