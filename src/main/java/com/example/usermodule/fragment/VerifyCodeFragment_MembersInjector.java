/*
 * Assigns an SmsLoginPresenter to a VerifyCodeFragment's presenter field. injectMembers takes one
 * instance from the provider and hands it to the static injectPresenter, which does the
 * assignment.
 */
package com.example.usermodule.fragment;

import com.example.usermodule.presenter.SmsLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyCodeFragment_MembersInjector implements MembersInjector<VerifyCodeFragment> {
  private final Provider<SmsLoginPresenter> presenterProvider;

  public VerifyCodeFragment_MembersInjector(Provider<SmsLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyCodeFragment> create(
      Provider<SmsLoginPresenter> presenterProvider) {
    return new VerifyCodeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VerifyCodeFragment instance) {
    // The provider is asked once per injection, so whether two fragments share a presenter depends
    // on the provider supplied.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VerifyCodeFragment instance, SmsLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
