/*
 * Fills RegisterFragment's two injected fields, the presenter and the HeaderService, from the
 * providers given to the constructor or to create. injectMembers asks each provider for one value
 * per call, the presenter first. It writes each value through the matching static method, which
 * assigns the package-visible field directly.
 */
package com.example.usermodule.fragment;

import com.example.usermodule.presenter.RegisterPresenter;
import com.garmeRix.baselibrary.service.HeaderService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<RegisterPresenter> mPresenterProvider;

  private final Provider<HeaderService> serviceProvider;

  public RegisterFragment_MembersInjector(Provider<RegisterPresenter> mPresenterProvider,
      Provider<HeaderService> serviceProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<RegisterPresenter> mPresenterProvider,
      Provider<HeaderService> serviceProvider) {
    return new RegisterFragment_MembersInjector(mPresenterProvider, serviceProvider);
  }

  /**
   * Calling this again replaces both fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(RegisterFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectMPresenter(RegisterFragment instance, RegisterPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectService(RegisterFragment instance, HeaderService service) {
    instance.service = service;
  }
}
