/*
 * Fills in the Application on an SmsLoginPresenter that already exists, for member injection into
 * an instance Dagger did not construct. It delegates to the RxMvpPresenter injector because the
 * only injected member belongs to that base class.
 */
package com.example.usermodule.presenter;

import android.app.Application;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsLoginPresenter_MembersInjector
    implements MembersInjector<SmsLoginPresenter> {
  private final Provider<Application> mCxProvider;

  public SmsLoginPresenter_MembersInjector(Provider<Application> mCxProvider) {
    this.mCxProvider = mCxProvider;
  }

  public static MembersInjector<SmsLoginPresenter> create(Provider<Application> mCxProvider) {
    return new SmsLoginPresenter_MembersInjector(mCxProvider);
  }

  @Override
  public void injectMembers(SmsLoginPresenter instance) {
    RxMvpPresenter_MembersInjector.injectMCx(instance, mCxProvider.get());
  }
}
