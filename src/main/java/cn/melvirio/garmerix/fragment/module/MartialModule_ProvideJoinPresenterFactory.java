/*
 * Supplies JoinArmyPresenter objects by calling MartialModule.provideJoinPresenter with an
 * ApiModule that is pulled from the held provider on each get(). The factory keeps only the module
 * and the provider. Every call therefore produces whatever the module method returns at that
 * moment.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.JoinArmyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MartialModule_ProvideJoinPresenterFactory
    implements Factory<JoinArmyPresenter> {
  private final MartialModule module;

  private final Provider<ApiModule> moduleProvider;

  public MartialModule_ProvideJoinPresenterFactory(
      MartialModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public JoinArmyPresenter get() {
    return provideJoinPresenter(module, moduleProvider.get());
  }

  public static MartialModule_ProvideJoinPresenterFactory create(
      MartialModule module, Provider<ApiModule> moduleProvider) {
    return new MartialModule_ProvideJoinPresenterFactory(module, moduleProvider);
  }

  /**
   * Static path that needs no factory instance; a null from the module method becomes a
   * NullPointerException with the message below instead of reaching the caller.
   */
  public static JoinArmyPresenter provideJoinPresenter(MartialModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.provideJoinPresenter(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
