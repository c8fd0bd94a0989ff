/*
 * Serves MediaOrganizationPresenter through the module method MediaPresenter, whose name fixes
 * both this class name and the static helper's name.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.MediaOrganizationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_MediaPresenterFactory implements Factory<MediaOrganizationPresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> moduleProvider;

  public MyCentModule_MediaPresenterFactory(
      MyCentModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  /**
   * Obtains the ApiModule on every call and hands it to the module, producing a new presenter each
   * time.
   */
  @Override
  public MediaOrganizationPresenter get() {
    return MediaPresenter(module, moduleProvider.get());
  }

  public static MyCentModule_MediaPresenterFactory create(
      MyCentModule module, Provider<ApiModule> moduleProvider) {
    return new MyCentModule_MediaPresenterFactory(module, moduleProvider);
  }

  /**
   * Delegates to MyCentModule.MediaPresenter and throws NullPointerException if the module returns
   * null.
   */
  public static MediaOrganizationPresenter MediaPresenter(MyCentModule instance, ApiModule module) {
    return Preconditions.checkNotNull(instance.MediaPresenter(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
