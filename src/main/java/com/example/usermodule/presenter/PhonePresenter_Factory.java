package com.example.usermodule.presenter;

import android.app.Application;

import com.example.usermodule.api.UserModel;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds PhonePresenter objects for Dagger. get constructs the presenter from the UserModel
 * provider and then injects the Application into the base presenter's mCx member, so the result is
 * ready to use. newInstance only runs the constructor and leaves mCx unset.
 */
public final class PhonePresenter_Factory implements Factory<PhonePresenter> {
  private final Provider<UserModel> modelProvider;

  private final Provider<Application> mCxProvider;

  public PhonePresenter_Factory(
      Provider<UserModel> modelProvider, Provider<Application> mCxProvider) {
    this.modelProvider = modelProvider;
    this.mCxProvider = mCxProvider;
  }

  @Override
  public PhonePresenter get() {
    PhonePresenter instance = new PhonePresenter(modelProvider.get());
    // This step must follow construction because mCx is injected as a member of RxMvpPresenter,
    // not passed to the PhonePresenter constructor.
    RxMvpPresenter_MembersInjector.injectMCx(instance, mCxProvider.get());
    return instance;
  }

  public static PhonePresenter_Factory create(
      Provider<UserModel> modelProvider, Provider<Application> mCxProvider) {
    return new PhonePresenter_Factory(modelProvider, mCxProvider);
  }

  public static PhonePresenter newInstance(UserModel model) {
    return new PhonePresenter(model);
  }
}
