/*
 * Turns MyCentModule's myScorePresenter binding into a Dagger Factory: get() draws an ApiModule
 * from the injected provider and passes it, with the stored module, to the static helper that
 * calls the module method.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.MyScorePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_MyScorePresenterFactory implements Factory<MyScorePresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> moduleProvider;

  public MyCentModule_MyScorePresenterFactory(
      MyCentModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public MyScorePresenter get() {
    return myScorePresenter(module, moduleProvider.get());
  }

  public static MyCentModule_MyScorePresenterFactory create(
      MyCentModule module, Provider<ApiModule> moduleProvider) {
    return new MyCentModule_MyScorePresenterFactory(module, moduleProvider);
  }

  /**
   * Callable without a factory instance; if the module method returns null,
   * Preconditions.checkNotNull throws NullPointerException carrying the message below.
   */
  public static MyScorePresenter myScorePresenter(MyCentModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.myScorePresenter(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
