/*
 * Dagger Factory for PoliticalEducationPresenter that holds a MyCentModule and a Provider of
 * ApiModule and builds each result by calling the module's politicalEducationPresenter method.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.PoliticalEducationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_PoliticalEducationPresenterFactory implements Factory<PoliticalEducationPresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> apiModuleProvider;

  public MyCentModule_PoliticalEducationPresenterFactory(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    this.module = module;
    this.apiModuleProvider = apiModuleProvider;
  }

  @Override
  public PoliticalEducationPresenter get() {
    // Nothing is cached here: every get() asks the provider for an ApiModule and calls the module
    // method again.
    return politicalEducationPresenter(module, apiModuleProvider.get());
  }

  public static MyCentModule_PoliticalEducationPresenterFactory create(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    return new MyCentModule_PoliticalEducationPresenterFactory(module, apiModuleProvider);
  }

  /**
   * A null from the module method makes checkNotNull throw NullPointerException rather than
   * return.
   */
  public static PoliticalEducationPresenter politicalEducationPresenter(
      MyCentModule instance, ApiModule apiModule) {
    return Preconditions.checkNotNull(
        instance.politicalEducationPresenter(apiModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
