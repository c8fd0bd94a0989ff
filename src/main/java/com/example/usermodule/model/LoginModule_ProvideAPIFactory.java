/*
 * Supplies a UserApi by sending each get() to LoginModule.provideAPI through a static helper. That
 * helper throws NullPointerException with the given message if the module returns null.
 */
package com.example.usermodule.model;

import com.example.usermodule.api.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideAPIFactory implements Factory<UserApi> {
  private final LoginModule module;

  public LoginModule_ProvideAPIFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public UserApi get() {
    // Nothing is cached: each call runs the module method again.
    return provideAPI(module);
  }

  public static LoginModule_ProvideAPIFactory create(LoginModule module) {
    return new LoginModule_ProvideAPIFactory(module);
  }

  public static UserApi provideAPI(LoginModule instance) {
    return Preconditions.checkNotNull(instance.provideAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
