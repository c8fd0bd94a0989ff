/*
 * Supplies a UserApi by sending each get() to PhoneModule.provideAPI through a static helper. That
 * helper throws NullPointerException with the given message if the module returns null.
 */
package com.example.usermodule.model;

import com.example.usermodule.api.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneModule_ProvideAPIFactory implements Factory<UserApi> {
  private final PhoneModule module;

  public PhoneModule_ProvideAPIFactory(PhoneModule module) {
    this.module = module;
  }

  @Override
  public UserApi get() {
    // Nothing is cached: each call runs the module method again.
    return provideAPI(module);
  }

  public static PhoneModule_ProvideAPIFactory create(PhoneModule module) {
    return new PhoneModule_ProvideAPIFactory(module);
  }

  public static UserApi provideAPI(PhoneModule instance) {
    return Preconditions.checkNotNull(instance.provideAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
