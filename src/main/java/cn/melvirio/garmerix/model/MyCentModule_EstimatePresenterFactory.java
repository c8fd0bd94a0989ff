/*
 * Provides EstimatePresenter to Dagger: get() obtains an ApiModule from the provider, hands it to
 * MyCentModule.estimatePresenter and returns the result once it is known to be non-null.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.activity.me.presenter.EstimatePresenter;
import cn.melvirio.garmerix.api.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_EstimatePresenterFactory implements Factory<EstimatePresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> apiModuleProvider;

  public MyCentModule_EstimatePresenterFactory(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    this.module = module;
    this.apiModuleProvider = apiModuleProvider;
  }

  /**
   * Each call asks the provider again and lets the module create a new presenter, so callers never
   * share one.
   */
  @Override
  public EstimatePresenter get() {
    return estimatePresenter(module, apiModuleProvider.get());
  }

  public static MyCentModule_EstimatePresenterFactory create(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    return new MyCentModule_EstimatePresenterFactory(module, apiModuleProvider);
  }

  /**
   * Static route to the same result without a factory object; null throws NullPointerException.
   */
  public static EstimatePresenter estimatePresenter(MyCentModule instance, ApiModule apiModule) {
    return Preconditions.checkNotNull(instance.estimatePresenter(apiModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
