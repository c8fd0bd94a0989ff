/*
 * Factory providing ApplyNowPresenter through LearningModule.provideAppPresenter. Each get asks
 * moduleProvider for an ApiModule and builds a presenter through the module. If the module hands
 * back null, get throws a NullPointerException with the fixed message.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.ApplyNowPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearningModule_ProvideAppPresenterFactory implements Factory<ApplyNowPresenter> {
  private final LearningModule module;

  /**
   * Read only inside get.
   */
  private final Provider<ApiModule> moduleProvider;

  public LearningModule_ProvideAppPresenterFactory(
      LearningModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ApplyNowPresenter get() {
    return
        Preconditions.checkNotNull(
            module.provideAppPresenter(moduleProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LearningModule_ProvideAppPresenterFactory create(
      LearningModule module, Provider<ApiModule> moduleProvider) {
    return new LearningModule_ProvideAppPresenterFactory(module, moduleProvider);
  }

  /**
   * Same construction and null check as get, minus the provider lookup, for callers that pass the
   * ApiModule directly.
   */
  public static ApplyNowPresenter provideAppPresenter(
      LearningModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.provideAppPresenter(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
