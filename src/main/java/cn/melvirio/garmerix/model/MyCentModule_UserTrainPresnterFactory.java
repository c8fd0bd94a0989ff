/*
 * Supplies UserTrainPresnter to Dagger from MyCentModule's userTrainPresnter binding; the
 * apiModelProvider field supplies the ApiModule that get() passes, with the stored module, to the
 * static helper.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.activity.me.presenter.UserTrainPresnter;
import cn.melvirio.garmerix.api.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_UserTrainPresnterFactory implements Factory<UserTrainPresnter> {
  private final MyCentModule module;

  private final Provider<ApiModule> apiModelProvider;

  public MyCentModule_UserTrainPresnterFactory(
      MyCentModule module, Provider<ApiModule> apiModelProvider) {
    this.module = module;
    this.apiModelProvider = apiModelProvider;
  }

  @Override
  public UserTrainPresnter get() {
    return userTrainPresnter(module, apiModelProvider.get());
  }

  public static MyCentModule_UserTrainPresnterFactory create(
      MyCentModule module, Provider<ApiModule> apiModelProvider) {
    return new MyCentModule_UserTrainPresnterFactory(module, apiModelProvider);
  }

  /**
   * Static entry point shared with get(); a null presenter from the module causes checkNotNull to
   * throw NullPointerException with the message below.
   */
  public static UserTrainPresnter userTrainPresnter(MyCentModule instance, ApiModule apiModel) {
    return Preconditions.checkNotNull(
        instance.userTrainPresnter(apiModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
