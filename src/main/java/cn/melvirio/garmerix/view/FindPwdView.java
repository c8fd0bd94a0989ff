/*
 * Verify-code callback plus a password-found notice carrying the phone and password.
 */
package cn.melvirio.garmerix.view;

public interface FindPwdView extends VerifyCodeView {

    void findPwdSuccess(String phone, String pwd);

}
