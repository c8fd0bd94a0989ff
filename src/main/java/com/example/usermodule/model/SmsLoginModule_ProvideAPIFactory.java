/*
 * Supplies a UserApi by sending each get() to SmsLoginModule.provideAPI through a static helper.
 * That helper throws NullPointerException with the given message if the module returns null.
 */
package com.example.usermodule.model;

import com.example.usermodule.api.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SmsLoginModule_ProvideAPIFactory implements Factory<UserApi> {
  private final SmsLoginModule module;

  public SmsLoginModule_ProvideAPIFactory(SmsLoginModule module) {
    this.module = module;
  }

  @Override
  public UserApi get() {
    // Nothing is cached: each call runs the module method again.
    return provideAPI(module);
  }

  public static SmsLoginModule_ProvideAPIFactory create(SmsLoginModule module) {
    return new SmsLoginModule_ProvideAPIFactory(module);
  }

  public static UserApi provideAPI(SmsLoginModule instance) {
    return Preconditions.checkNotNull(instance.provideAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
