/*
 * Factory providing BillboardPresenter through LearningRacesModule.provideBillPre, parallel to the
 * one for BillboardModule. get resolves an ApiModule from moduleProvider on each call and passes
 * it to provideBillPre. If that returns null, get throws a NullPointerException with the fixed
 * message.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.BillboardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearningRacesModule_ProvideBillPreFactory implements Factory<BillboardPresenter> {
  private final LearningRacesModule module;

  private final Provider<ApiModule> moduleProvider;

  public LearningRacesModule_ProvideBillPreFactory(
      LearningRacesModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public BillboardPresenter get() {
    return
        Preconditions.checkNotNull(
            module.provideBillPre(moduleProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LearningRacesModule_ProvideBillPreFactory create(
      LearningRacesModule module, Provider<ApiModule> moduleProvider) {
    return new LearningRacesModule_ProvideBillPreFactory(module, moduleProvider);
  }

  /**
   * Direct, provider-free variant with the same non-null rule, for callers holding a module
   * instance and an ApiModule.
   */
  public static BillboardPresenter provideBillPre(
      LearningRacesModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.provideBillPre(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
