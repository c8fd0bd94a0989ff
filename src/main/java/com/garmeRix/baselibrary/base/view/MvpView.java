/*
 * Callbacks a presenter uses to drive a view's loading indicator and login flow.
 */
package com.garmeRix.baselibrary.base.view;

public interface MvpView {

    void showLoading();

    void showLoading(String msg);

    void dismissLoading();

    boolean isLogin();

    void toLogin();
}
