/*
 * Fills SetPasswordFragment's package-visible mPresenter field through Dagger's MembersInjector
 * contract. The constructor or create keeps the provider. Each injectMembers call asks it for a
 * value and writes that value through the static injectMPresenter.
 */
package com.example.usermodule.fragment;

import com.example.usermodule.presenter.PhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPasswordFragment_MembersInjector implements MembersInjector<SetPasswordFragment> {
  private final Provider<PhonePresenter> mPresenterProvider;

  public SetPasswordFragment_MembersInjector(Provider<PhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetPasswordFragment> create(
      Provider<PhonePresenter> mPresenterProvider) {
    return new SetPasswordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetPasswordFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SetPasswordFragment instance, PhonePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
