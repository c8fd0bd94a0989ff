/*
 * Implements Dagger's MembersInjector for LoginFragment. It holds a provider for each @Inject
 * field and, in injectMembers, takes a value from each and writes barUtils, then mPresenter,
 * straight into the fragment. The static inject methods let a component set a single field without
 * building an injector.
 */
package com.example.usermodule;

import com.example.usermodule.presenter.LoginPresenter;
import com.garmeRix.baselibrary.Utils.StatusBarUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<StatusBarUtils> barUtilsProvider;

  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginFragment_MembersInjector(Provider<StatusBarUtils> barUtilsProvider,
      Provider<LoginPresenter> mPresenterProvider) {
    this.barUtilsProvider = barUtilsProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<StatusBarUtils> barUtilsProvider, Provider<LoginPresenter> mPresenterProvider) {
    return new LoginFragment_MembersInjector(barUtilsProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectBarUtils(instance, barUtilsProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectBarUtils(LoginFragment instance, StatusBarUtils barUtils) {
    // A direct field write is possible only because barUtils and mPresenter are package-private
    // and this class shares LoginFragment's package.
    instance.barUtils = barUtils;
  }

  public static void injectMPresenter(LoginFragment instance, LoginPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
