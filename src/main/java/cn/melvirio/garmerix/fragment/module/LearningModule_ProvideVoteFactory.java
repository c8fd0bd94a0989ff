/*
 * Factory providing VoteDetailsPresenter through LearningModule.provideVote. get pulls an
 * ApiModule from moduleProvider on each call and passes it to provideVote. If null comes back, get
 * throws a NullPointerException with the fixed message, so a component never injects a null
 * presenter.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.VoteDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearningModule_ProvideVoteFactory implements Factory<VoteDetailsPresenter> {
  private final LearningModule module;

  private final Provider<ApiModule> moduleProvider;

  public LearningModule_ProvideVoteFactory(
      LearningModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public VoteDetailsPresenter get() {
    return
        Preconditions.checkNotNull(
            module.provideVote(moduleProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor used in place of new; it stores the module and provider and creates no
   * presenter yet.
   */
  public static LearningModule_ProvideVoteFactory create(
      LearningModule module, Provider<ApiModule> moduleProvider) {
    return new LearningModule_ProvideVoteFactory(module, moduleProvider);
  }

  public static VoteDetailsPresenter provideVote(
      LearningModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.provideVote(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
