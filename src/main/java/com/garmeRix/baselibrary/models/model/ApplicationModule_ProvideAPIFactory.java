/*
 * Dagger factory that gets the API binding by calling ApplicationModule.provideAPI on the module
 * it was built with.
 */
package com.garmeRix.baselibrary.models.model;

import com.garmeRix.baselibrary.base.http.API;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAPIFactory implements Factory<API> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAPIFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public API get() {
    return provideAPI(module);
  }

  public static ApplicationModule_ProvideAPIFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAPIFactory(module);
  }

  public static API provideAPI(ApplicationModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null;
    // nothing is cached here, so each get() calls the module again.
    return Preconditions.checkNotNull(instance.provideAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
