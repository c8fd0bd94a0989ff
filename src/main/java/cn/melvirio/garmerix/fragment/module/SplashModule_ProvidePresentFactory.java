/*
 * Supplies SplashPresenter by calling SplashModule.providePresent with an ApiModel and a
 * DataServer. Both come from separate providers, and both are resolved again on every get() call.
 * Nothing is cached in this class, so every call yields whatever the module method creates.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.presenter.SplashPresenter;

import com.garmeRix.baselibrary.base.http.ApiModel;
import com.garmeRix.baselibrary.service.DataServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvidePresentFactory implements Factory<SplashPresenter> {
  private final SplashModule module;

  private final Provider<ApiModel> apiModuleProvider;

  private final Provider<DataServer> serverProvider;

  public SplashModule_ProvidePresentFactory(
      SplashModule module,
      Provider<ApiModel> apiModuleProvider,
      Provider<DataServer> serverProvider) {
    this.module = module;
    this.apiModuleProvider = apiModuleProvider;
    this.serverProvider = serverProvider;
  }

  @Override
  public SplashPresenter get() {
    // Java evaluates arguments left to right, so the ApiModel is resolved before the DataServer;
    // any side effects of resolving them happen in that order.
    return providePresent(module, apiModuleProvider.get(), serverProvider.get());
  }

  public static SplashModule_ProvidePresentFactory create(
      SplashModule module,
      Provider<ApiModel> apiModuleProvider,
      Provider<DataServer> serverProvider) {
    return new SplashModule_ProvidePresentFactory(module, apiModuleProvider, serverProvider);
  }

  /**
   * Static path that needs no factory instance; a null from the module method becomes a
   * NullPointerException with the message below instead of reaching the caller.
   */
  public static SplashPresenter providePresent(
      SplashModule instance, ApiModel apiModule, DataServer server) {
    return Preconditions.checkNotNull(
        instance.providePresent(apiModule, server),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
