/*
 * Fills in the Application on a PhonePresenter that already exists, for member injection into an
 * instance Dagger did not construct. It delegates to the RxMvpPresenter injector because the only
 * injected member belongs to that base class.
 */
package com.example.usermodule.presenter;

import android.app.Application;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhonePresenter_MembersInjector
    implements MembersInjector<PhonePresenter> {
  private final Provider<Application> mCxProvider;

  public PhonePresenter_MembersInjector(Provider<Application> mCxProvider) {
    this.mCxProvider = mCxProvider;
  }

  public static MembersInjector<PhonePresenter> create(Provider<Application> mCxProvider) {
    return new PhonePresenter_MembersInjector(mCxProvider);
  }

  @Override
  public void injectMembers(PhonePresenter instance) {
    RxMvpPresenter_MembersInjector.injectMCx(instance, mCxProvider.get());
  }
}
