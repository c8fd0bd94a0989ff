/*
 * Supplies AlwaysArmsPresenter objects by calling MartialModule.provideAlPresenter with an
 * ApiModule that is pulled from the held provider on each get(). The factory keeps only the module
 * and the provider. Every call therefore produces whatever the module method returns at that
 * moment.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.AlwaysArmsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MartialModule_ProvideAlPresenterFactory
    implements Factory<AlwaysArmsPresenter> {
  private final MartialModule module;

  private final Provider<ApiModule> moduleProvider;

  public MartialModule_ProvideAlPresenterFactory(
      MartialModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public AlwaysArmsPresenter get() {
    return provideAlPresenter(module, moduleProvider.get());
  }

  public static MartialModule_ProvideAlPresenterFactory create(
      MartialModule module, Provider<ApiModule> moduleProvider) {
    return new MartialModule_ProvideAlPresenterFactory(module, moduleProvider);
  }

  /**
   * Static path that needs no factory instance; a null from the module method becomes a
   * NullPointerException with the message below instead of reaching the caller.
   */
  public static AlwaysArmsPresenter provideAlPresenter(MartialModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.provideAlPresenter(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
