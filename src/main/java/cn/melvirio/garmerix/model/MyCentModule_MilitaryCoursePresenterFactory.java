/*
 * Adapts MyCentModule.militaryCoursePresenter to Dagger's Factory interface, so get() delivers a
 * MilitaryCoursePresenter built around an ApiModule that the provider supplies when called.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.MilitaryCoursePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_MilitaryCoursePresenterFactory implements Factory<MilitaryCoursePresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> apiModuleProvider;

  public MyCentModule_MilitaryCoursePresenterFactory(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    this.module = module;
    this.apiModuleProvider = apiModuleProvider;
  }

  /**
   * The ApiModule is resolved lazily, at each call rather than at construction, and nothing is
   * cached between calls.
   */
  @Override
  public MilitaryCoursePresenter get() {
    return militaryCoursePresenter(module, apiModuleProvider.get());
  }

  public static MyCentModule_MilitaryCoursePresenterFactory create(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    return new MyCentModule_MilitaryCoursePresenterFactory(module, apiModuleProvider);
  }

  /**
   * Callable without a factory instance; a null from the module throws NullPointerException.
   */
  public static MilitaryCoursePresenter militaryCoursePresenter(MyCentModule instance, ApiModule apiModule) {
    return Preconditions.checkNotNull(instance.militaryCoursePresenter(apiModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
