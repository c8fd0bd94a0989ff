/*
 * Fills PhoneFragment's package-visible mPresenter field through Dagger's MembersInjector
 * contract. The instance built by create or the constructor keeps the provider. Each injectMembers
 * call asks that provider for a value and passes it to the static injectMPresenter.
 */
package com.example.usermodule.fragment;

import com.example.usermodule.presenter.PhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneFragment_MembersInjector implements MembersInjector<PhoneFragment> {
  private final Provider<PhonePresenter> mPresenterProvider;

  public PhoneFragment_MembersInjector(Provider<PhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneFragment> create(
      Provider<PhonePresenter> mPresenterProvider) {
    return new PhoneFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PhoneFragment instance, PhonePresenter mPresenter) {
    // This plain field write works only because mPresenter is package-private and this class
    // shares PhoneFragment's package.
    instance.mPresenter = mPresenter;
  }
}
