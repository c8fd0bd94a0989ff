/*
 * Contract for presenters that attach to one MvpView and later detach from it, both on the UI
 * thread.
 */
package com.garmeRix.baselibrary.base.presenter;

import android.support.annotation.UiThread;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface MvpPresenter<V extends MvpView> {

    @UiThread
    void attachView(V view);

    @UiThread
    void detachView();
}
