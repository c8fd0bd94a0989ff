/*
 * Dagger Factory for SearchPresenter: it stores a MyCentModule and a Provider of ApiModule, and
 * get() feeds the provider's current ApiModule into the module's searchPresenter method.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.SearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_SearchPresenterFactory implements Factory<SearchPresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> apiModuleProvider;

  public MyCentModule_SearchPresenterFactory(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    this.module = module;
    this.apiModuleProvider = apiModuleProvider;
  }

  @Override
  public SearchPresenter get() {
    // The provider is consulted on every call, so its own scoping decides whether callers share an
    // ApiModule.
    return searchPresenter(module, apiModuleProvider.get());
  }

  public static MyCentModule_SearchPresenterFactory create(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    return new MyCentModule_SearchPresenterFactory(module, apiModuleProvider);
  }

  /**
   * Null results from the module method are refused with a NullPointerException.
   */
  public static SearchPresenter searchPresenter(MyCentModule instance, ApiModule apiModule) {
    return Preconditions.checkNotNull(
        instance.searchPresenter(apiModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
