/*
 * View contract for phone verification: countdown ticks, notice that a code was sent, and a
 * successful password reset.
 */
package com.example.usermodule.view;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface PhoneView extends MvpView {

    /** Seconds left before another code may be asked for; -1 when it may. */
    void countDown(int currentTime);

    /** The verification code was sent. */
    void isSuccess();

    void resetPassSuccess();
}
