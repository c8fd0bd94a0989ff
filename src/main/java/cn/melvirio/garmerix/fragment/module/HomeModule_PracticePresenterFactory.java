/*
 * Factory that serves PracticePresenter through HomeModule.practicePresenter for a Dagger
 * component. On each get it resolves an ApiModule from apiModuleProvider and builds the presenter
 * with it. A null result becomes a NullPointerException carrying the fixed message, so dependents
 * never receive null.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.PracticePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_PracticePresenterFactory implements Factory<PracticePresenter> {
  private final HomeModule module;

  private final Provider<ApiModule> apiModuleProvider;

  public HomeModule_PracticePresenterFactory(
      HomeModule module, Provider<ApiModule> apiModuleProvider) {
    this.module = module;
    this.apiModuleProvider = apiModuleProvider;
  }

  @Override
  public PracticePresenter get() {
    return
        Preconditions.checkNotNull(
            module.practicePresenter(apiModuleProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeModule_PracticePresenterFactory create(
      HomeModule module, Provider<ApiModule> apiModuleProvider) {
    return new HomeModule_PracticePresenterFactory(module, apiModuleProvider);
  }

  /**
   * Same null-checked path as get, but for a caller that already holds the ApiModule and the
   * module instance.
   */
  public static PracticePresenter practicePresenter(
      HomeModule instance, ApiModule apiModule) {
    return Preconditions.checkNotNull(
        instance.practicePresenter(apiModule),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
