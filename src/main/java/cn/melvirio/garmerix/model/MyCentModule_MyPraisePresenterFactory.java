/*
 * Gives Dagger a Factory for MyPraisePresenter: the constructor stores the module and an ApiModule
 * provider, and get() joins them through the static helper below.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.activity.me.presenter.MyPraisePresenter;
import cn.melvirio.garmerix.api.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_MyPraisePresenterFactory implements Factory<MyPraisePresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> apiModuleProvider;

  public MyCentModule_MyPraisePresenterFactory(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    this.module = module;
    this.apiModuleProvider = apiModuleProvider;
  }

  /**
   * Each call fetches the dependency again and lets the module construct a new presenter.
   */
  @Override
  public MyPraisePresenter get() {
    return myPraisePresenter(module, apiModuleProvider.get());
  }

  public static MyCentModule_MyPraisePresenterFactory create(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    return new MyCentModule_MyPraisePresenterFactory(module, apiModuleProvider);
  }

  /**
   * Returns the module's presenter unchanged, except that a null throws NullPointerException with
   * the message below.
   */
  public static MyPraisePresenter myPraisePresenter(MyCentModule instance, ApiModule apiModule) {
    return Preconditions.checkNotNull(instance.myPraisePresenter(apiModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
