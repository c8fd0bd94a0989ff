/*
 * Supplies a UserApi by sending each get() to RegisterModule.provideAPI through a static helper.
 * That helper throws NullPointerException with the given message if the module returns null.
 */
package com.example.usermodule.model;

import com.example.usermodule.api.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideAPIFactory implements Factory<UserApi> {
  private final RegisterModule module;

  public RegisterModule_ProvideAPIFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public UserApi get() {
    // Nothing is cached: each call runs the module method again.
    return provideAPI(module);
  }

  public static RegisterModule_ProvideAPIFactory create(RegisterModule module) {
    return new RegisterModule_ProvideAPIFactory(module);
  }

  public static UserApi provideAPI(RegisterModule instance) {
    return Preconditions.checkNotNull(instance.provideAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
