/*
 * Supplies MilitiaMienPresenter objects by calling MartialModule.providePresenter with an
 * ApiModule that is pulled from the held provider on each get(). The factory keeps only the module
 * and the provider. Every call therefore produces whatever the module method returns at that
 * moment.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.MilitiaMienPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MartialModule_ProvidePresenterFactory
    implements Factory<MilitiaMienPresenter> {
  private final MartialModule module;

  private final Provider<ApiModule> moduleProvider;

  public MartialModule_ProvidePresenterFactory(
      MartialModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public MilitiaMienPresenter get() {
    return providePresenter(module, moduleProvider.get());
  }

  public static MartialModule_ProvidePresenterFactory create(
      MartialModule module, Provider<ApiModule> moduleProvider) {
    return new MartialModule_ProvidePresenterFactory(module, moduleProvider);
  }

  /**
   * Static path that needs no factory instance; a null from the module method becomes a
   * NullPointerException with the message below instead of reaching the caller.
   */
  public static MilitiaMienPresenter providePresenter(MartialModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.providePresenter(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
