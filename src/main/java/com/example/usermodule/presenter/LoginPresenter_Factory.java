/*
 * Builds LoginPresenter objects for Dagger. get constructs the presenter from the UserModel
 * provider and then injects the Application into the base presenter's mCx member, so an instance
 * obtained this way is fully set up. newInstance only runs the constructor and leaves mCx to be
 * injected separately.
 */
package com.example.usermodule.presenter;

import android.app.Application;

import com.example.usermodule.api.UserModel;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<UserModel> modelProvider;

  private final Provider<Application> mCxProvider;

  public LoginPresenter_Factory(
      Provider<UserModel> modelProvider, Provider<Application> mCxProvider) {
    this.modelProvider = modelProvider;
    this.mCxProvider = mCxProvider;
  }

  @Override
  public LoginPresenter get() {
    LoginPresenter instance = new LoginPresenter(modelProvider.get());
    // mCx is set after construction because it is injected as a member of RxMvpPresenter rather
    // than passed to the LoginPresenter constructor.
    RxMvpPresenter_MembersInjector.injectMCx(instance, mCxProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(
      Provider<UserModel> modelProvider, Provider<Application> mCxProvider) {
    return new LoginPresenter_Factory(modelProvider, mCxProvider);
  }

  public static LoginPresenter newInstance(UserModel model) {
    return new LoginPresenter(model);
  }
}
