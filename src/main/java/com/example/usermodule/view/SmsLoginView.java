/*
 * View contract for login by SMS code: countdown ticks, failure messages for the code request or
 * the login, and success.
 */
package com.example.usermodule.view;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface SmsLoginView extends MvpView {

    /** Seconds left before another code may be asked for; -1 when it may. */
    void countDown(int time);

    void getVerifyFailure(String mes);

    void loginFailure(String mes);

    void loginSuccess();
}
