/*
 * MvpView contract for user-related data: an event object, user info on success or failure, a
 * personal number data bean, and a parameterless token update callback.
 */
package cn.melvirio.garmerix.fragment.view;

import cn.melvirio.garmerix.entity.PersonalNumber;
import cn.melvirio.garmerix.entity.UsEvent;
import cn.melvirio.garmerix.entity.UserInfoEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface MeView extends MvpView {
    void onUsEvent(UsEvent data);

    void onUpdateToken();

    void userInfoSuccess(UserInfoEvent data);

    void onUserData(PersonalNumber.DataBean data);

    void getUserInfoFailure();
}
