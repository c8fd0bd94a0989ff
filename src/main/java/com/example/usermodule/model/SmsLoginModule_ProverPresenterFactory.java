/*
 * Supplies an SmsLoginPresenter on each get(), the type that VerifyCodeFragment_MembersInjector's
 * Provider expects. It takes a UserModel from its Provider and passes it to
 * SmsLoginModule.proverPresenter through the static helper, which rejects a null result.
 */
package com.example.usermodule.model;

import com.example.usermodule.api.UserModel;
import com.example.usermodule.presenter.SmsLoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SmsLoginModule_ProverPresenterFactory implements Factory<SmsLoginPresenter> {
  private final SmsLoginModule module;

  private final Provider<UserModel> modelProvider;

  public SmsLoginModule_ProverPresenterFactory(SmsLoginModule module,
      Provider<UserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SmsLoginPresenter get() {
    // A UserModel is requested anew on every call and nothing is cached here.
    return proverPresenter(module, modelProvider.get());
  }

  public static SmsLoginModule_ProverPresenterFactory create(SmsLoginModule module,
      Provider<UserModel> modelProvider) {
    return new SmsLoginModule_ProverPresenterFactory(module, modelProvider);
  }

  public static SmsLoginPresenter proverPresenter(SmsLoginModule instance, UserModel userModel) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.proverPresenter(userModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
