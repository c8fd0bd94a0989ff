/*
 * Serves CollectContentPresenter instances to Dagger by holding the module and an ApiModule
 * provider; get() combines them through the static helper, which also guards against a null
 * result.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.activity.me.presenter.CollectContentPresenter;
import cn.melvirio.garmerix.api.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_CollectContentPresenterFactory implements Factory<CollectContentPresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> apiModuleProvider;

  public MyCentModule_CollectContentPresenterFactory(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    this.module = module;
    this.apiModuleProvider = apiModuleProvider;
  }

  /**
   * Calls apiModuleProvider.get() before invoking the module, so the dependency is resolved on
   * each request and the presenter is never reused.
   */
  @Override
  public CollectContentPresenter get() {
    return collectContentPresenter(module, apiModuleProvider.get());
  }

  public static MyCentModule_CollectContentPresenterFactory create(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    return new MyCentModule_CollectContentPresenterFactory(module, apiModuleProvider);
  }

  /**
   * Null from collectContentPresenter throws NullPointerException instead of being injected.
   */
  public static CollectContentPresenter collectContentPresenter(MyCentModule instance, ApiModule apiModule) {
    return Preconditions.checkNotNull(instance.collectContentPresenter(apiModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
