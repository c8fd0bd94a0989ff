/*
 * Lets Dagger obtain UploadPresenter: the factory keeps a MyCentModule and a Provider of
 * ApiModule, and get() forwards a newly requested ApiModule to the module's uploadPresenter method
 * through the static helper.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.UploadPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_UploadPresenterFactory implements Factory<UploadPresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> apiModuleProvider;

  public MyCentModule_UploadPresenterFactory(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    this.module = module;
    this.apiModuleProvider = apiModuleProvider;
  }

  @Override
  public UploadPresenter get() {
    return uploadPresenter(module, apiModuleProvider.get());
  }

  public static MyCentModule_UploadPresenterFactory create(
      MyCentModule module, Provider<ApiModule> apiModuleProvider) {
    return new MyCentModule_UploadPresenterFactory(module, apiModuleProvider);
  }

  /**
   * checkNotNull turns a null from the module method into a NullPointerException, so get() never
   * hands Dagger a null.
   */
  public static UploadPresenter uploadPresenter(MyCentModule instance, ApiModule apiModule) {
    return Preconditions.checkNotNull(
        instance.uploadPresenter(apiModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
