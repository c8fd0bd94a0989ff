/*
 * View contract for registration: countdown ticks, failures of the code request or of registration
 * with a message, success, and the user info that follows.
 */
package com.example.usermodule.view;

import cn.melvirio.garmerix.entity.UserInfoEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface RegisterView extends MvpView {

    /** Seconds left before another code may be asked for; -1 when it may. */
    void countDown(int time);

    void getVerifyFailure(String mes);

    void registerFailure(String mes);

    void registerSuccess();

    void onUserInfo(UserInfoEvent userInfoEvent);
}
