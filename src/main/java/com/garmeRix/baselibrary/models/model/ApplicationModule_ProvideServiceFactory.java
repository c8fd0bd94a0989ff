/*
 * Hands out the HeaderService from an ApplicationModule. get and the static provideService both
 * call the module's provideService on every request and cache nothing. Preconditions.checkNotNull
 * turns a null result into a NullPointerException with the given message. create is a static
 * shortcut for the constructor.
 */
package com.garmeRix.baselibrary.models.model;

import com.garmeRix.baselibrary.service.HeaderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideServiceFactory implements Factory<HeaderService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public HeaderService get() {
    return provideService(module);
  }

  public static ApplicationModule_ProvideServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideServiceFactory(module);
  }

  public static HeaderService provideService(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
