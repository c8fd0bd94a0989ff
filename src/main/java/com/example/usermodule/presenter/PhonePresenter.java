/*
 * Backs the phone verification and password reset screen. getVerifyCode starts a 60-second
 * countdown and requests a verification code for the phone. resetPassword sends the new password
 * and tells the view when the server accepts it. The countdown runs on an RxJava interval and
 * pushes each remaining second to the view's countDown on the main thread.
 */
package com.example.usermodule.presenter;

import android.annotation.SuppressLint;

import com.example.usermodule.api.UserModel;
import com.example.usermodule.view.PhoneView;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PhonePresenter extends RxMvpPresenter<PhoneView> {

    private UserModel model;

    /**
     * Seconds left, as last sent to the view; it becomes -1 once the countdown ends.
     */
    private int currentTime;

    private Long totalTime = 60L;

    private Disposable disposable;

    @Inject
    public PhonePresenter(UserModel model) {
        this.model = model;
    }

    public void getVerifyCode(String phone) {
        // false is passed to setIsShowLoading before invoke, and the countdown starts immediately
        // instead of waiting for the server's reply.
        setIsShowLoading(false);
        startTime();
        invoke(model.getVerificationCode(phone), (userEvent) -> {
            ToastUtils.showToast(userEvent.message);
            if (!userEvent.IsSuccess()) {
                ToastUtils.showToast(userEvent.getMessage());
            } else {
                getMvpView().isSuccess();
            }
        });
    }

    public void resetPassword(String password) {
        invoke(model.resetPassword(password), (userEvent) -> {
            if (userEvent.IsSuccess()) {
                getMvpView().resetPassSuccess();
            }
            ToastUtils.showToast(userEvent.message);
        });
    }

    @SuppressLint("CheckResult")
    public void startTime() {
        // Trace with totalTime 60: the first tick (0) arrives at once and yields 60, tick 60
        // yields 0, and tick 61 yields -1. That tick disposes the interval, and -1 is still sent
        // to countDown as the last value.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    currentTime = (int) (totalTime - aLong);
                    if (currentTime <= -1) {
                        disposable.dispose();
                        currentTime = -1;
                    }
                    getMvpView().countDown(currentTime);
                });
    }
}
