/*
 * Exposes MyCentModule.mediaDetailsPresenter as a Dagger Factory: it keeps the module and a
 * Provider of ApiModule, and get() returns a MediaDetailsPresenter built from them.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.MediaDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_MediaDetailsPresenterFactory implements Factory<MediaDetailsPresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> moduleProvider;

  public MyCentModule_MediaDetailsPresenterFactory(
      MyCentModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  /**
   * The provider is called per request, so each injection gets its own presenter instance.
   */
  @Override
  public MediaDetailsPresenter get() {
    return mediaDetailsPresenter(module, moduleProvider.get());
  }

  public static MyCentModule_MediaDetailsPresenterFactory create(
      MyCentModule module, Provider<ApiModule> moduleProvider) {
    return new MyCentModule_MediaDetailsPresenterFactory(module, moduleProvider);
  }

  /**
   * Here the parameter named module is the ApiModule, not the MyCentModule; a null result throws
   * NullPointerException.
   */
  public static MediaDetailsPresenter mediaDetailsPresenter(MyCentModule instance, ApiModule module) {
    return Preconditions.checkNotNull(instance.mediaDetailsPresenter(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
