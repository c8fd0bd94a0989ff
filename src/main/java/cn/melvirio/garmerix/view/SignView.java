/*
 * Sign callbacks: sign data, a sign-success notice and the agreement. getSignDataSuccess may throw
 * ParseException, so callers must catch or declare it.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.Sign;
import cn.melvirio.garmerix.bean.SignInAgreement;

import java.text.ParseException;
import java.util.List;

public interface SignView extends IBaseView {

    void getSignDataSuccess(List<Sign> datas) throws ParseException;

    void signSuccess();

    void signInAgreement(SignInAgreement sign);

}
