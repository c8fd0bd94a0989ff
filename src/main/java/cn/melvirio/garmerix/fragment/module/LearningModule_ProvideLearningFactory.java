/*
 * Factory providing LearningFilesPresenter through LearningModule.provideLearning. get obtains an
 * ApiModule from moduleProvider at call time, not at construction, and feeds it to the module
 * method. A null result becomes a NullPointerException carrying the fixed message.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.LearningFilesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearningModule_ProvideLearningFactory implements Factory<LearningFilesPresenter> {
  private final LearningModule module;

  private final Provider<ApiModule> moduleProvider;

  public LearningModule_ProvideLearningFactory(
      LearningModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public LearningFilesPresenter get() {
    return
        Preconditions.checkNotNull(
            module.provideLearning(moduleProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LearningModule_ProvideLearningFactory create(
      LearningModule module, Provider<ApiModule> moduleProvider) {
    return new LearningModule_ProvideLearningFactory(module, moduleProvider);
  }

  /**
   * Bypasses the provider: the caller supplies both the module and the ApiModule, and the same
   * non-null rule applies.
   */
  public static LearningFilesPresenter provideLearning(
      LearningModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.provideLearning(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
