/*
 * Fills in the Application on a RegisterPresenter that already exists, for member injection into
 * an instance Dagger did not construct. It delegates to the RxMvpPresenter injector because the
 * only injected member lives in that base class.
 */
package com.example.usermodule.presenter;

import android.app.Application;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterPresenter_MembersInjector
    implements MembersInjector<RegisterPresenter> {
  private final Provider<Application> mCxProvider;

  public RegisterPresenter_MembersInjector(Provider<Application> mCxProvider) {
    this.mCxProvider = mCxProvider;
  }

  public static MembersInjector<RegisterPresenter> create(Provider<Application> mCxProvider) {
    return new RegisterPresenter_MembersInjector(mCxProvider);
  }

  @Override
  public void injectMembers(RegisterPresenter instance) {
    RxMvpPresenter_MembersInjector.injectMCx(instance, mCxProvider.get());
  }
}
