/*
 * Exposes MyCentModule.drillResultsPresenter as a Dagger Factory, holding the module and a
 * Provider of ApiModule so that each get() yields a DrillResultsPresenter built around the current
 * ApiModule.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.DrillResultsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_DrillResultsPresenterFactory implements Factory<DrillResultsPresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> apiModuleProvider;

  public MyCentModule_DrillResultsPresenterFactory(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    this.module = module;
    this.apiModuleProvider = apiModuleProvider;
  }

  /**
   * Nothing is cached here; a second call asks the provider and the module again and returns a
   * different presenter.
   */
  @Override
  public DrillResultsPresenter get() {
    return drillResultsPresenter(module, apiModuleProvider.get());
  }

  public static MyCentModule_DrillResultsPresenterFactory create(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    return new MyCentModule_DrillResultsPresenterFactory(module, apiModuleProvider);
  }

  /**
   * Rejects a null module result with NullPointerException carrying the message below.
   */
  public static DrillResultsPresenter drillResultsPresenter(MyCentModule instance, ApiModule apiModule) {
    return Preconditions.checkNotNull(instance.drillResultsPresenter(apiModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
