/*
 * A Dagger factory for the BaseRefreshPresenter binding. get takes an ApiModule and a DataServer
 * from their providers and passes them to the module's provides method, and the module instance
 * adds its stored news type. The factory itself keeps no instance, so each get call builds a new
 * presenter.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.BaseRefreshPresenter;

import com.garmeRix.baselibrary.service.DataServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseRefreshModule_ProvidePresenterFactory implements Factory<BaseRefreshPresenter> {
  private final BaseRefreshModule module;

  private final Provider<ApiModule> moduleProvider;

  private final Provider<DataServer> serverProvider;

  public BaseRefreshModule_ProvidePresenterFactory(
      BaseRefreshModule module,
      Provider<ApiModule> moduleProvider,
      Provider<DataServer> serverProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
    this.serverProvider = serverProvider;
  }

  @Override
  public BaseRefreshPresenter get() {
    return providePresenter(module, moduleProvider.get(), serverProvider.get());
  }

  public static BaseRefreshModule_ProvidePresenterFactory create(
      BaseRefreshModule module,
      Provider<ApiModule> moduleProvider,
      Provider<DataServer> serverProvider) {
    return new BaseRefreshModule_ProvidePresenterFactory(module, moduleProvider, serverProvider);
  }

  public static BaseRefreshPresenter providePresenter(
      BaseRefreshModule instance,
      ApiModule module,
      DataServer server) {
    // If the module returns null, this throws NullPointerException with the message below, because
    // the binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        instance.providePresenter(module, server),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
