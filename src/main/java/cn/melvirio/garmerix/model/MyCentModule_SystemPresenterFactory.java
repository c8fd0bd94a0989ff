/*
 * Dagger Factory producing SystemPresenter from a MyCentModule and a Provider of ApiModule;
 * create() and the constructor only store both, and each get() call does the work by resolving the
 * ApiModule and calling the module's systemPresenter method.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.activity.me.presenter.SystemPresenter;
import cn.melvirio.garmerix.api.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_SystemPresenterFactory implements Factory<SystemPresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> apiModuleProvider;

  public MyCentModule_SystemPresenterFactory(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    this.module = module;
    this.apiModuleProvider = apiModuleProvider;
  }

  @Override
  public SystemPresenter get() {
    return systemPresenter(module, apiModuleProvider.get());
  }

  public static MyCentModule_SystemPresenterFactory create(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    return new MyCentModule_SystemPresenterFactory(module, apiModuleProvider);
  }

  /**
   * Throws NullPointerException with the message below when the module method returns null.
   */
  public static SystemPresenter systemPresenter(MyCentModule instance, ApiModule apiModule) {
    return Preconditions.checkNotNull(
        instance.systemPresenter(apiModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
