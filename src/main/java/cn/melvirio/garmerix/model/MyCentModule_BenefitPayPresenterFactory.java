/*
 * Turns MyCentModule.benefitPayPresenter into a Dagger Factory: each get() fetches an ApiModule,
 * asks the module for a BenefitPayPresenter and checks that the result is not null.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.BenefitPayPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_BenefitPayPresenterFactory implements Factory<BenefitPayPresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> apiModuleProvider;

  public MyCentModule_BenefitPayPresenterFactory(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    this.module = module;
    this.apiModuleProvider = apiModuleProvider;
  }

  /**
   * The ApiModule is fetched per call, so later calls see whatever instance the graph provides at
   * that moment.
   */
  @Override
  public BenefitPayPresenter get() {
    return benefitPayPresenter(module, apiModuleProvider.get());
  }

  public static MyCentModule_BenefitPayPresenterFactory create(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    return new MyCentModule_BenefitPayPresenterFactory(module, apiModuleProvider);
  }

  /**
   * Usable without creating the factory; a null result from the module throws
   * NullPointerException.
   */
  public static BenefitPayPresenter benefitPayPresenter(MyCentModule instance, ApiModule apiModule) {
    return Preconditions.checkNotNull(instance.benefitPayPresenter(apiModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
