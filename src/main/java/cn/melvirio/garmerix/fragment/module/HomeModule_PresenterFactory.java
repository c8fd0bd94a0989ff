/*
 * Factory for BenefitPresenter, routed through the HomeModule method named presenter. get looks up
 * an ApiModule from apiModuleProvider at call time and passes it to that method. If the method
 * returns null, get fails with a NullPointerException carrying the fixed message.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.BenefitPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_PresenterFactory implements Factory<BenefitPresenter> {
  private final HomeModule module;

  private final Provider<ApiModule> apiModuleProvider;

  public HomeModule_PresenterFactory(
      HomeModule module, Provider<ApiModule> apiModuleProvider) {
    this.module = module;
    this.apiModuleProvider = apiModuleProvider;
  }

  @Override
  public BenefitPresenter get() {
    return
        Preconditions.checkNotNull(
            module.presenter(apiModuleProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeModule_PresenterFactory create(
      HomeModule module, Provider<ApiModule> apiModuleProvider) {
    return new HomeModule_PresenterFactory(module, apiModuleProvider);
  }

  /**
   * Static twin of get for callers that supply the ApiModule themselves; it keeps the same
   * non-null guarantee without touching any provider.
   */
  public static BenefitPresenter presenter(HomeModule instance, ApiModule apiModule) {
    return Preconditions.checkNotNull(
        instance.presenter(apiModule),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
