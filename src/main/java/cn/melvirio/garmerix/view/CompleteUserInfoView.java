/*
 * Combines the UserInfoView and IBaseView callbacks with a notice that user info was completed.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.ui.view.UserInfoView;

import cn.melvirio.aframework.view.IBaseView;

public interface CompleteUserInfoView extends UserInfoView, IBaseView {

    void completeUserInfoSuccess();

}
