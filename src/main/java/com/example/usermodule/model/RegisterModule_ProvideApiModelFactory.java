/*
 * Supplies a UserModel by first taking a UserApi from its Provider. It then passes the module and
 * that api to the static provideApiModel, which calls RegisterModule.provideApiModel and rejects a
 * null result.
 */
package com.example.usermodule.model;

import com.example.usermodule.api.UserApi;
import com.example.usermodule.api.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_ProvideApiModelFactory implements Factory<UserModel> {
  private final RegisterModule module;

  private final Provider<UserApi> apiProvider;

  public RegisterModule_ProvideApiModelFactory(RegisterModule module, Provider<UserApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public UserModel get() {
    // The api is fetched before the module call on every get(), so a failure in the UserApi
    // provider shows up here before any model is built.
    return provideApiModel(module, apiProvider.get());
  }

  public static RegisterModule_ProvideApiModelFactory create(RegisterModule module,
      Provider<UserApi> apiProvider) {
    return new RegisterModule_ProvideApiModelFactory(module, apiProvider);
  }

  public static UserModel provideApiModel(RegisterModule instance, UserApi api) {
    return Preconditions.checkNotNull(instance.provideApiModel(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
