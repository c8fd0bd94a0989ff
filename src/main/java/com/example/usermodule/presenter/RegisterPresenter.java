/*
 * Handles sign-up. register sends the phone, password, code and shareEvent, and when the response
 * carries a "token" header it stores the token, password, phone and user ID through AccountUtil
 * and notifies the view. getVerifyCode and startTime run a 60-second countdown held in currentTime
 * and disposable, and setDisposable can stop it early. getUserInfo calls UserApi directly through
 * RetrofitService instead of going through UserModel. It records its subscription in the inherited
 * mCompositeSubscription and forwards only results whose IsSuccess is true.
 */
package com.example.usermodule.presenter;

import android.annotation.SuppressLint;

import com.example.usermodule.api.UserApi;
import com.example.usermodule.api.UserModel;
import cn.melvirio.garmerix.entity.UserInfoEvent;
import com.example.usermodule.view.RegisterView;
import com.google.gson.Gson;
import com.garmeRix.baselibrary.ShareEvent;
import com.garmeRix.baselibrary.Utils.HttpRequestProxy;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.service.HeaderService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class RegisterPresenter extends RxMvpPresenter<RegisterView> {

    private UserModel model;
    private HeaderService service;
    private final int totalTime = 60;
    /**
     * Holds -2 until the first tick; after that it runs from 60 down to -1.
     */
    private int currentTime = -2;
    private Disposable disposable;
    private Object userInfo;

    @Inject
    public RegisterPresenter(UserModel model, HeaderService service) {
        this.model = model;
        this.service = service;
    }

    public void register(String phone, String password, String code, ShareEvent shareEvent) {
        invoke(true, model.register(phone, password, code, shareEvent), (userEvent) -> {
            // Only isSuccessful is checked, not the body's IsSuccess. Whether registration worked
            // is judged by the presence of a token header.
            if (userEvent.isSuccessful()) {
                ToastUtils.showToast(userEvent.body().message);
                List<String> list = userEvent.headers().values("token");
                if (list.size() > 0) {
                    AccountUtil.saveToken(list.get(0));
                    AccountUtil.passWord(password);
                    AccountUtil.userAccount(phone);
                    // registerSuccess runs before saveUserID, so the view's handler can already
                    // read the token, password and account but not the new user ID.
                    getMvpView().registerSuccess();
                    AccountUtil.saveUserID(userEvent.body().getUserID());
                } else {
                    getMvpView().registerFailure(userEvent.body().getMessage());
                }
            }
        }, () -> {
            getMvpView().registerFailure("失败");
        });
    }

    public void getVerifyCode(String phone) {
        setIsShowLoading(false);
        startTime();
        invoke(model.getVerificationCode(phone), (userEvent) -> {
            // A failure is reported to the view and also shown as a toast; the countdown that was
            // already started keeps running.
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
                    // disposes the interval and is still sent to countDown as the final value.
                    currentTime = (int) (totalTime - aLong);
                    if (currentTime <= -1) {
                        disposable.dispose();
                        currentTime = -1;
                    }
                    getMvpView().countDown(currentTime);
                });
    }

    /**
     * Stops a running countdown early. The null check and the reset to null make a second call, or
     * a call before startTime, do nothing.
     */
    public void setDisposable() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void getUserInfo() {
        // The empty map is passed as the first argument and also, serialised by Gson to "{}",
        // through HttpRequestProxy.getBody.
        Map<String, String> map = new HashMap<>();
        RetrofitService.getInstance().init().create(UserApi.class).getUserInfo(map, HttpRequestProxy.getBody(new Gson().toJson(map))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserInfoEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is added to mCompositeSubscription so it is tracked together
                // with the presenter's other requests.
                mCompositeSubscription.add(d);
            }

            @Override
            public void onNext(UserInfoEvent userInfoEventResponse) {
                // Results whose IsSuccess is false are not passed to the view.
                if (userInfoEventResponse.IsSuccess()) {
                    getMvpView().onUserInfo(userInfoEventResponse);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
