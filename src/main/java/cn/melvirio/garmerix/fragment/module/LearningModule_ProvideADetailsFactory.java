/*
 * Factory providing ApplyDetailsPresenter from LearningModule.provideADetails. get fetches the
 * ApiModule lazily from moduleProvider each time it runs and passes it to the module. A null
 * result is rejected with a NullPointerException carrying the fixed message.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.ApplyDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearningModule_ProvideADetailsFactory implements Factory<ApplyDetailsPresenter> {
  private final LearningModule module;

  private final Provider<ApiModule> moduleProvider;

  public LearningModule_ProvideADetailsFactory(
      LearningModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ApplyDetailsPresenter get() {
    return
        Preconditions.checkNotNull(
            module.provideADetails(moduleProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry the component uses to build this factory from the module and the ApiModule
   * provider; no presenter is made until get runs.
   */
  public static LearningModule_ProvideADetailsFactory create(
      LearningModule module, Provider<ApiModule> moduleProvider) {
    return new LearningModule_ProvideADetailsFactory(module, moduleProvider);
  }

  public static ApplyDetailsPresenter provideADetails(
      LearningModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.provideADetails(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
