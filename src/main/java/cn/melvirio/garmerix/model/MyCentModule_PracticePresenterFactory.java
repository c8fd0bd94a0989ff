/*
 * Supplies PracticePresenter to Dagger: the factory keeps a MyCentModule plus a Provider of
 * ApiModule, and get() resolves the ApiModule before delegating to the module's practicePresenter
 * method via the static helper.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.PracticePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_PracticePresenterFactory implements Factory<PracticePresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> apiModuleProvider;

  public MyCentModule_PracticePresenterFactory(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    this.module = module;
    this.apiModuleProvider = apiModuleProvider;
  }

  @Override
  public PracticePresenter get() {
    return practicePresenter(module, apiModuleProvider.get());
  }

  public static MyCentModule_PracticePresenterFactory create(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    return new MyCentModule_PracticePresenterFactory(module, apiModuleProvider);
  }

  /**
   * Also usable on its own with an explicit module and ApiModule; a null result triggers
   * NullPointerException from checkNotNull.
   */
  public static PracticePresenter practicePresenter(MyCentModule instance, ApiModule apiModule) {
    return Preconditions.checkNotNull(
        instance.practicePresenter(apiModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
