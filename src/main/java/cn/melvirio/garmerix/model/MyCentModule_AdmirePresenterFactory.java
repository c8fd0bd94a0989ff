/*
 * Exposes MyCentModule.admirePresenter as a Dagger Factory: get() takes an ApiModule from the held
 * provider, passes it to the module method and returns the AdmirePresenter once it has passed a
 * null check.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.activity.me.presenter.AdmirePresenter;
import cn.melvirio.garmerix.api.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_AdmirePresenterFactory implements Factory<AdmirePresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> apiModuleProvider;

  public MyCentModule_AdmirePresenterFactory(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    this.module = module;
    this.apiModuleProvider = apiModuleProvider;
  }

  /**
   * The provider is queried on every call, so each get() builds a separate presenter.
   */
  @Override
  public AdmirePresenter get() {
    return admirePresenter(module, apiModuleProvider.get());
  }

  public static MyCentModule_AdmirePresenterFactory create(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    return new MyCentModule_AdmirePresenterFactory(module, apiModuleProvider);
  }

  /**
   * Static form callable without a factory instance; a null result throws NullPointerException.
   */
  public static AdmirePresenter admirePresenter(MyCentModule instance, ApiModule apiModule) {
    return Preconditions.checkNotNull(instance.admirePresenter(apiModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
