/*
 * Dagger factory that yields the DataServer binding through ApplicationModule.provideDataServer,
 * which hands back the process-wide DataServer instance.
 */
package com.garmeRix.baselibrary.models.model;

import com.garmeRix.baselibrary.service.DataServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDataServerFactory implements Factory<DataServer> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDataServerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DataServer get() {
    return provideDataServer(module);
  }

  public static ApplicationModule_ProvideDataServerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideDataServerFactory(module);
  }

  public static DataServer provideDataServer(ApplicationModule instance) {
    // Throws NullPointerException with this message on a null result; because the module returns
    // the shared singleton, repeated get() calls give the same object even without a scope.
    return Preconditions.checkNotNull(instance.provideDataServer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
