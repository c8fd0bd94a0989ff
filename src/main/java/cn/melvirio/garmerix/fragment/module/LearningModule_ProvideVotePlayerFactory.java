/*
 * Factory providing VotePlayerDetailsPresenter through LearningModule.provideVotePlayer. get
 * resolves the ApiModule from moduleProvider at call time and builds the presenter through the
 * module. When the module returns null, get fails with a NullPointerException carrying the fixed
 * message.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.VotePlayerDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearningModule_ProvideVotePlayerFactory implements Factory<VotePlayerDetailsPresenter> {
  private final LearningModule module;

  private final Provider<ApiModule> moduleProvider;

  public LearningModule_ProvideVotePlayerFactory(
      LearningModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public VotePlayerDetailsPresenter get() {
    return
        Preconditions.checkNotNull(
            module.provideVotePlayer(moduleProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LearningModule_ProvideVotePlayerFactory create(
      LearningModule module, Provider<ApiModule> moduleProvider) {
    return new LearningModule_ProvideVotePlayerFactory(module, moduleProvider);
  }

  /**
   * Null-checked direct call for code that already holds the module and an ApiModule; it skips the
   * provider but keeps the non-null rule of get.
   */
  public static VotePlayerDetailsPresenter provideVotePlayer(
      LearningModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.provideVotePlayer(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
