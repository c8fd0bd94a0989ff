/*
 * Supplies WeaponryPresenter by calling WeaponryModule.providePresent with an ApiModule that is
 * pulled from the held provider on each get(). The factory keeps only the module and the provider.
 * Every call yields whatever the module method creates at that moment.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.WeaponryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeaponryModule_ProvidePresentFactory implements Factory<WeaponryPresenter> {
  private final WeaponryModule module;

  private final Provider<ApiModule> moduleProvider;

  public WeaponryModule_ProvidePresentFactory(
      WeaponryModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public WeaponryPresenter get() {
    return providePresent(module, moduleProvider.get());
  }

  public static WeaponryModule_ProvidePresentFactory create(
      WeaponryModule module, Provider<ApiModule> moduleProvider) {
    return new WeaponryModule_ProvidePresentFactory(module, moduleProvider);
  }

  /**
   * Static path that needs no factory instance; a null from the module method becomes a
   * NullPointerException with the message below.
   */
  public static WeaponryPresenter providePresent(WeaponryModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.providePresent(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
