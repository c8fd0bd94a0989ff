/*
 * First link of NewsDetailsModule's chain, needing only the module: get() calls provideApiService,
 * which obtains the ApiService from RetrofitService.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsDetailsModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final NewsDetailsModule module;

  public NewsDetailsModule_ProvideApiServiceFactory(NewsDetailsModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return provideApiService(module);
  }

  public static NewsDetailsModule_ProvideApiServiceFactory create(NewsDetailsModule module) {
    return new NewsDetailsModule_ProvideApiServiceFactory(module);
  }

  /**
   * Each call re-runs the module method, including RetrofitService's init(); a null result makes
   * checkNotNull throw NullPointerException.
   */
  public static ApiService provideApiService(NewsDetailsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
