/*
 * Dagger factory that yields StatusBarUtils through ApplicationModule.provideStatusBar.
 */
package com.garmeRix.baselibrary.models.model;

import com.garmeRix.baselibrary.Utils.StatusBarUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideStatusBarFactory implements Factory<StatusBarUtils> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideStatusBarFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public StatusBarUtils get() {
    // No caching here: each get() reaches provideStatusBar, which creates a new StatusBarUtils, so
    // single-instance reuse has to come from whatever holds this factory.
    return provideStatusBar(module);
  }

  public static ApplicationModule_ProvideStatusBarFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideStatusBarFactory(module);
  }

  public static StatusBarUtils provideStatusBar(ApplicationModule instance) {
    // A null return raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStatusBar(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
