/*
 * Callbacks for the user info screen: an image path or its failure, a successful save, real-name
 * data and the loaded user info.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.UserInfoEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface UserInfoView  extends MvpView{

    void OnImagePath(String image);
    void OnImageFailure();
    void saveSuccess();
    void OnRealName(UserInfoEvent userInfoEvents);

    void userInfoSuccess(UserInfoEvent userInfoEvents);
}
