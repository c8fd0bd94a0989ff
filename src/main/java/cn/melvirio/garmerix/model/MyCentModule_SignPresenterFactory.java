/*
 * Connects MyCentModule's signPresenter binding to Dagger: get() fetches an ApiModule from the
 * held provider and the static signPresenter helper passes it to the module.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.activity.me.presenter.SignPresenter;
import cn.melvirio.garmerix.api.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_SignPresenterFactory implements Factory<SignPresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> moduleProvider;

  public MyCentModule_SignPresenterFactory(
      MyCentModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public SignPresenter get() {
    return signPresenter(module, moduleProvider.get());
  }

  public static MyCentModule_SignPresenterFactory create(
      MyCentModule module, Provider<ApiModule> moduleProvider) {
    return new MyCentModule_SignPresenterFactory(module, moduleProvider);
  }

  /**
   * Static so that callers holding a module and an ApiModule can skip the factory; checkNotNull
   * throws NullPointerException with the message below if the module returns null.
   */
  public static SignPresenter signPresenter(MyCentModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.signPresenter(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
