/*
 * Drives login by phone number and verification code. getVerifyCode starts a 60-second countdown
 * and requests a code for the phone. login submits the phone and code and treats a response
 * carrying a "token" header as logged in, saving the token and phone through AccountUtil before
 * calling loginSuccess. The countdown state in currentTime and disposable is shared by
 * getVerifyCode and startTime.
 */
package com.example.usermodule.presenter;

import android.annotation.SuppressLint;

import com.example.usermodule.api.UserModel;
import com.example.usermodule.view.SmsLoginView;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SmsLoginPresenter extends RxMvpPresenter<SmsLoginView> {

    private UserModel model;
    private final int totalTime = 60;
    /**
     * Holds -2 until the first tick; after that it runs from 60 down to -1.
     */
    private int currentTime = -2;
    private Disposable disposable;

    @Inject
    public SmsLoginPresenter(UserModel model) {
        this.model = model;
    }

    public void getVerifyCode(String phone) {
        // false is passed to setIsShowLoading before invoke, and the countdown begins before the
        // server answers.
        setIsShowLoading(false);
        startTime();
        invoke(model.getVerificationCode(phone), (userEvent) -> {
            if (!userEvent.IsSuccess()) {
                getMvpView().getVerifyFailure(userEvent.getMessage());
            }
            ToastUtils.showToast(userEvent.message);
        });
    }

    @SuppressLint("CheckResult")
    public void startTime() {
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    // Trace: tick 0 gives 60, tick 60 gives 0, and tick 61 gives -1. That tick
                    // disposes the interval and is still passed to countDown as the final value.
                    currentTime = (int) (totalTime - aLong);
                    if (currentTime <= -1) {
                        disposable.dispose();
                        currentTime = -1;
                    }
                    getMvpView().countDown(currentTime);
                });
    }

    public void login(String phone, String verifyCode) {
        invoke(model.SmsLogin(phone, verifyCode), (userEventResponse) -> {
            // Only isSuccessful is checked. The body's message is toasted whether or not a token
            // came back.
            if (userEventResponse.isSuccessful()) {
                List<String> list = userEventResponse.headers().values("token");
                // A token header decides success; without one, the body's message goes to
                // loginFailure.
                if (list.size() > 0) {
                    AccountUtil.saveToken(list.get(0));
                    AccountUtil.userAccount(phone);
                    getMvpView().loginSuccess();
                } else
                    getMvpView().loginFailure(userEventResponse.body().getMessage());
                ToastUtils.showToast(userEventResponse.body().message);
            }
        });
    }
}
