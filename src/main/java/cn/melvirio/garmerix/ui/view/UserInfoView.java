/*
 * User-info view contract: adds a callback for the loaded user to the image-upload view.
 */
package cn.melvirio.garmerix.ui.view;

import cn.melvirio.garmerix.bean.UserInfo;
import cn.melvirio.garmerix.view.UploadImgView;

/**
 * The old screens' user-info view (the name cn.melvirio.garmerix.view.UserInfoView is the Rx screens').
 */
public interface UserInfoView extends UploadImgView {

    /**
     * Receives the record after it has been saved.
     */
    void setUserInfo(UserInfo user);

}
