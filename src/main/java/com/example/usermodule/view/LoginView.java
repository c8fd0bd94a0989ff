/*
 * View contract for login screens: reports a successful login, or that a third-party account still
 * has to be bound.
 */
package com.example.usermodule.view;

import com.garmeRix.baselibrary.ShareEvent;
import com.garmeRix.baselibrary.base.view.MvpView;

public interface LoginView extends MvpView {

    void loginSuccess();

    /** The third-party account has no user yet: register one bound to it. */
    void bindThirdLogin(ShareEvent event);
}
