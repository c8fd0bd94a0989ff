/*
 * Supplies MePresenter by calling MeModule.provideMePresenter with an ApiModule that is pulled
 * from the held provider on each get(). The factory keeps only the module and the provider. Any
 * reuse under FragmentScope depends on how the caller wraps this factory, since nothing is cached
 * here.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.MePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeModule_ProvideMePresenterFactory
    implements Factory<MePresenter> {
  private final MeModule module;

  private final Provider<ApiModule> moduleProvider;

  public MeModule_ProvideMePresenterFactory(MeModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public MePresenter get() {
    return provideMePresenter(module, moduleProvider.get());
  }

  public static MeModule_ProvideMePresenterFactory create(
      MeModule module, Provider<ApiModule> moduleProvider) {
    return new MeModule_ProvideMePresenterFactory(module, moduleProvider);
  }

  /**
   * Static path that needs no factory instance; a null from the module method becomes a
   * NullPointerException with the message below.
   */
  public static MePresenter provideMePresenter(MeModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.provideMePresenter(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
