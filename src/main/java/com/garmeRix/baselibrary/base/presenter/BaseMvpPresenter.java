/*
 * Presenter base that keeps a plain reference to one view. attachView replaces any earlier view
 * without detaching it, and detachView clears the reference.
 */
package com.garmeRix.baselibrary.base.presenter;

import com.garmeRix.baselibrary.base.view.MvpView;

/**
 * Holds the attached view; getMvpView answers null before attachView and after detachView.
 */
public class BaseMvpPresenter<V extends MvpView> implements MvpPresenter<V> {

    private V mvpView;

    @Override
    public void attachView(V view) {
        mvpView = view;
    }

    @Override
    public void detachView() {
        mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }
}
