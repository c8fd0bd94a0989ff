package com.example.usermodule.presenter;

import android.app.Application;

import com.example.usermodule.api.UserModel;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SmsLoginPresenter objects for Dagger. get constructs the presenter from the UserModel
 * provider and then injects the Application into the base presenter's mCx member, so the instance
 * it returns is ready to use. newInstance only runs the constructor and leaves mCx unset.
 */
public final class SmsLoginPresenter_Factory implements Factory<SmsLoginPresenter> {
  private final Provider<UserModel> modelProvider;

  private final Provider<Application> mCxProvider;

  public SmsLoginPresenter_Factory(
      Provider<UserModel> modelProvider, Provider<Application> mCxProvider) {
    this.modelProvider = modelProvider;
    this.mCxProvider = mCxProvider;
  }

  @Override
  public SmsLoginPresenter get() {
    SmsLoginPresenter instance = new SmsLoginPresenter(modelProvider.get());
    // This must follow construction because mCx is injected as a member of RxMvpPresenter rather
    // than passed to the SmsLoginPresenter constructor.
    RxMvpPresenter_MembersInjector.injectMCx(instance, mCxProvider.get());
    return instance;
  }

  public static SmsLoginPresenter_Factory create(
      Provider<UserModel> modelProvider, Provider<Application> mCxProvider) {
    return new SmsLoginPresenter_Factory(modelProvider, mCxProvider);
  }

  public static SmsLoginPresenter newInstance(UserModel model) {
    return new SmsLoginPresenter(model);
  }
}
