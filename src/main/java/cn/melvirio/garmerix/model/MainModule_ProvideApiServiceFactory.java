/*
 * A factory for the ApiService binding. It needs no other dependencies, so get calls the module's
 * provideApiService, which creates the service from the shared Retrofit instance, and a null
 * result throws NullPointerException.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final MainModule module;

  public MainModule_ProvideApiServiceFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return provideApiService(module);
  }

  public static MainModule_ProvideApiServiceFactory create(MainModule module) {
    return new MainModule_ProvideApiServiceFactory(module);
  }

  public static ApiService provideApiService(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApiService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
