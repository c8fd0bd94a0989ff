/*
 * A factory for the ApiModule binding: each get resolves an ApiService from its provider and
 * passes it to the module's provideApiModule, which wraps it in a new ApiModule. Nothing is cached
 * between calls.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideApiModuleFactory implements Factory<ApiModule> {
  private final MainModule module;

  private final Provider<ApiService> serviceProvider;

  public MainModule_ProvideApiModuleFactory(
      MainModule module,
      Provider<ApiService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ApiModule get() {
    return provideApiModule(module, serviceProvider.get());
  }

  public static MainModule_ProvideApiModuleFactory create(
      MainModule module,
      Provider<ApiService> serviceProvider) {
    return new MainModule_ProvideApiModuleFactory(module, serviceProvider);
  }

  public static ApiModule provideApiModule(MainModule instance, ApiService service) {
    // A null from the module becomes a NullPointerException with the message below instead of a
    // null dependency.
    return Preconditions.checkNotNull(
        instance.provideApiModule(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
