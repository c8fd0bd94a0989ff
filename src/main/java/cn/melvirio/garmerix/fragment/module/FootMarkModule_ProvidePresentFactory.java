/*
 * Factory exposing FootMarkModule.providePresent as a Dagger Factory for FootMarkPresenter. get
 * first pulls an ApiModule from moduleProvider and passes it to the module method. If the module
 * returns null, get throws a NullPointerException with the fixed message. create and the static
 * providePresent give the component a static construction entry and a direct call path with the
 * same null check.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.FootMarkPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FootMarkModule_ProvidePresentFactory implements Factory<FootMarkPresenter> {
  private final FootMarkModule module;

  private final Provider<ApiModule> moduleProvider;

  public FootMarkModule_ProvidePresentFactory(
      FootMarkModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public FootMarkPresenter get() {
    return
        Preconditions.checkNotNull(
            module.providePresent(moduleProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FootMarkModule_ProvidePresentFactory create(
      FootMarkModule module, Provider<ApiModule> moduleProvider) {
    return new FootMarkModule_ProvidePresentFactory(module, moduleProvider);
  }

  public static FootMarkPresenter providePresent(
      FootMarkModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.providePresent(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
