/*
 * Fills in the Application on a LoginPresenter that already exists, for cases where Dagger injects
 * members into an instance it did not construct. It delegates to the RxMvpPresenter injector
 * because the only member injected here belongs to that base class.
 */
package com.example.usermodule.presenter;

import android.app.Application;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector
    implements MembersInjector<LoginPresenter> {
  private final Provider<Application> mCxProvider;

  public LoginPresenter_MembersInjector(Provider<Application> mCxProvider) {
    this.mCxProvider = mCxProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<Application> mCxProvider) {
    return new LoginPresenter_MembersInjector(mCxProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    RxMvpPresenter_MembersInjector.injectMCx(instance, mCxProvider.get());
  }
}
