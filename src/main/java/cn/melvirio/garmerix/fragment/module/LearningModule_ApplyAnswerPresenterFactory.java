/*
 * Factory serving ApplyAnswerPresenter to a Dagger component through
 * LearningModule.applyAnswerPresenter. get resolves an ApiModule from moduleProvider on every call
 * and builds the presenter through the module. If the module returns null, get throws a
 * NullPointerException with the fixed message, so injection sites never see null.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.ApplyAnswerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearningModule_ApplyAnswerPresenterFactory implements Factory<ApplyAnswerPresenter> {
  private final LearningModule module;

  private final Provider<ApiModule> moduleProvider;

  public LearningModule_ApplyAnswerPresenterFactory(
      LearningModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ApplyAnswerPresenter get() {
    return
        Preconditions.checkNotNull(
            module.applyAnswerPresenter(moduleProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LearningModule_ApplyAnswerPresenterFactory create(
      LearningModule module, Provider<ApiModule> moduleProvider) {
    return new LearningModule_ApplyAnswerPresenterFactory(module, moduleProvider);
  }

  /**
   * Direct path with the same null check, for code that already holds both the module and an
   * ApiModule instead of a provider.
   */
  public static ApplyAnswerPresenter applyAnswerPresenter(
      LearningModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.applyAnswerPresenter(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
