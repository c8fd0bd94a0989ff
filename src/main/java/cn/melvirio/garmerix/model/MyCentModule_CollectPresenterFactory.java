/*
 * Gives Dagger a Factory for CollectPresenter: get() pulls an ApiModule from the stored provider,
 * passes it to MyCentModule.collectPresenter and returns the checked result.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.activity.me.presenter.CollectPresenter;
import cn.melvirio.garmerix.api.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_CollectPresenterFactory implements Factory<CollectPresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> apiModuleProvider;

  public MyCentModule_CollectPresenterFactory(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    this.module = module;
    this.apiModuleProvider = apiModuleProvider;
  }

  /**
   * Each invocation builds a separate presenter, since neither this factory nor the module keeps
   * one.
   */
  @Override
  public CollectPresenter get() {
    return collectPresenter(module, apiModuleProvider.get());
  }

  public static MyCentModule_CollectPresenterFactory create(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    return new MyCentModule_CollectPresenterFactory(module, apiModuleProvider);
  }

  /**
   * Lets other code build the presenter without a factory; a null result throws
   * NullPointerException.
   */
  public static CollectPresenter collectPresenter(MyCentModule instance, ApiModule apiModule) {
    return Preconditions.checkNotNull(instance.collectPresenter(apiModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
