/*
 * Bridges MyCentModule.educationDetailsPresenter into Dagger's Factory type: the constructor
 * stores the module and an ApiModule provider, and get() combines them to produce an
 * EducationDetailsPresenter after a null check.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.EducationDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_EducationDetailsPresenterFactory implements Factory<EducationDetailsPresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> apiModuleProvider;

  public MyCentModule_EducationDetailsPresenterFactory(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    this.module = module;
    this.apiModuleProvider = apiModuleProvider;
  }

  /**
   * Resolves the ApiModule each time rather than storing one, so each call yields its own
   * presenter.
   */
  @Override
  public EducationDetailsPresenter get() {
    return educationDetailsPresenter(module, apiModuleProvider.get());
  }

  public static MyCentModule_EducationDetailsPresenterFactory create(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    return new MyCentModule_EducationDetailsPresenterFactory(module, apiModuleProvider);
  }

  /**
   * Delegates to the module instance; a null return throws NullPointerException.
   */
  public static EducationDetailsPresenter educationDetailsPresenter(MyCentModule instance, ApiModule apiModule) {
    return Preconditions.checkNotNull(instance.educationDetailsPresenter(apiModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
