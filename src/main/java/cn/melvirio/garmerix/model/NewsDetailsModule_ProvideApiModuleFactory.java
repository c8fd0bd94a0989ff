/*
 * Middle link of NewsDetailsModule's chain: get() obtains an ApiService from its provider and
 * hands it to provideApiModule, which wraps it in an ApiModule.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsDetailsModule_ProvideApiModuleFactory implements Factory<ApiModule> {
  private final NewsDetailsModule module;

  private final Provider<ApiService> serviceProvider;

  public NewsDetailsModule_ProvideApiModuleFactory(
      NewsDetailsModule module, Provider<ApiService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ApiModule get() {
    // No caching: each call requests an ApiService and builds another ApiModule through the
    // module.
    return provideApiModule(module, serviceProvider.get());
  }

  public static NewsDetailsModule_ProvideApiModuleFactory create(
      NewsDetailsModule module, Provider<ApiService> serviceProvider) {
    return new NewsDetailsModule_ProvideApiModuleFactory(module, serviceProvider);
  }

  /**
   * A null from the module method causes NullPointerException via checkNotNull.
   */
  public static ApiModule provideApiModule(NewsDetailsModule instance, ApiService service) {
    return Preconditions.checkNotNull(
        instance.provideApiModule(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
