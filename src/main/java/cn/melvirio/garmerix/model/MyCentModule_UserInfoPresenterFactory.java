/*
 * Dagger Factory for UserInfoPresenter built on a stored MyCentModule and a Provider of ApiModule;
 * get() resolves an ApiModule and delegates to the module's userInfoPresenter method.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.UserInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_UserInfoPresenterFactory implements Factory<UserInfoPresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> moduleProvider;

  public MyCentModule_UserInfoPresenterFactory(
      MyCentModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public UserInfoPresenter get() {
    // The ApiModule is requested from the provider on each call rather than kept in a field.
    return userInfoPresenter(module, moduleProvider.get());
  }

  public static MyCentModule_UserInfoPresenterFactory create(
      MyCentModule module, Provider<ApiModule> moduleProvider) {
    return new MyCentModule_UserInfoPresenterFactory(module, moduleProvider);
  }

  /**
   * A null from the module method ends in NullPointerException.
   */
  public static UserInfoPresenter userInfoPresenter(MyCentModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.userInfoPresenter(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
