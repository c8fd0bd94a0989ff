/*
 * Supplies a LoginPresenter on each get(). It takes a UserModel from its Provider and passes it to
 * LoginModule.proverPresenter through the static helper, which rejects a null result.
 */
package com.example.usermodule.model;

import com.example.usermodule.api.UserModel;
import com.example.usermodule.presenter.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProverPresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<UserModel> modelProvider;

  public LoginModule_ProverPresenterFactory(LoginModule module,
      Provider<UserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LoginPresenter get() {
    // A UserModel is requested anew on every call and nothing is cached here.
    return proverPresenter(module, modelProvider.get());
  }

  public static LoginModule_ProverPresenterFactory create(LoginModule module,
      Provider<UserModel> modelProvider) {
    return new LoginModule_ProverPresenterFactory(module, modelProvider);
  }

  public static LoginPresenter proverPresenter(LoginModule instance, UserModel userModel) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.proverPresenter(userModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
