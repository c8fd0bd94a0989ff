/*
 * User-info callbacks plus a notice that user info was updated.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.ui.view.UserInfoView;

public interface UpdateUserInfoView extends UserInfoView {

    void updateUserInfoSuccess();

}
