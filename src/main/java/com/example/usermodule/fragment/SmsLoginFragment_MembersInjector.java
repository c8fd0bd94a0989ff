/*
 * Fills SmsLoginFragment's package-visible mPresenter field through Dagger's MembersInjector
 * contract. The provider is kept by the constructor or by create. Each injectMembers call asks it
 * for a value and writes that value through the static injectMPresenter.
 */
package com.example.usermodule.fragment;

import com.example.usermodule.presenter.SmsLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsLoginFragment_MembersInjector implements MembersInjector<SmsLoginFragment> {
  private final Provider<SmsLoginPresenter> mPresenterProvider;

  public SmsLoginFragment_MembersInjector(Provider<SmsLoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SmsLoginFragment> create(
      Provider<SmsLoginPresenter> mPresenterProvider) {
    return new SmsLoginFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SmsLoginFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SmsLoginFragment instance, SmsLoginPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
