/*
 * Wraps MyCentModule.benefitDetailsPresenter as a Dagger Factory, pairing the module with a
 * Provider of ApiModule so that get() can build a BenefitDetailsPresenter whenever it is
 * requested.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.BenefitDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_BenefitDetailsPresenterFactory implements Factory<BenefitDetailsPresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> apiModuleProvider;

  public MyCentModule_BenefitDetailsPresenterFactory(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    this.module = module;
    this.apiModuleProvider = apiModuleProvider;
  }

  /**
   * Resolves the ApiModule lazily at call time, not at construction, and gets a fresh presenter
   * from the module each time.
   */
  @Override
  public BenefitDetailsPresenter get() {
    return benefitDetailsPresenter(module, apiModuleProvider.get());
  }

  public static MyCentModule_BenefitDetailsPresenterFactory create(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    return new MyCentModule_BenefitDetailsPresenterFactory(module, apiModuleProvider);
  }

  /**
   * Delegates to the module and rejects a null return with NullPointerException.
   */
  public static BenefitDetailsPresenter benefitDetailsPresenter(MyCentModule instance, ApiModule apiModule) {
    return Preconditions.checkNotNull(instance.benefitDetailsPresenter(apiModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
