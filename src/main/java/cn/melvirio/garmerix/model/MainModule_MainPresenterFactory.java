/*
 * A factory for the MainPresenter binding: each get call pulls an ApiModel and a DataServer from
 * their providers and delegates to the module, which adds its stored Activity. No instance is
 * cached, so every call yields a new presenter.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.presenter.MainPresenter;

import com.garmeRix.baselibrary.base.http.ApiModel;
import com.garmeRix.baselibrary.service.DataServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_MainPresenterFactory implements Factory<MainPresenter> {
  private final MainModule module;

  private final Provider<ApiModel> modelProvider;

  private final Provider<DataServer> serverProvider;

  public MainModule_MainPresenterFactory(
      MainModule module,
      Provider<ApiModel> modelProvider,
      Provider<DataServer> serverProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.serverProvider = serverProvider;
  }

  @Override
  public MainPresenter get() {
    return mainPresenter(module, modelProvider.get(), serverProvider.get());
  }

  public static MainModule_MainPresenterFactory create(
      MainModule module,
      Provider<ApiModel> modelProvider,
      Provider<DataServer> serverProvider) {
    return new MainModule_MainPresenterFactory(module, modelProvider, serverProvider);
  }

  public static MainPresenter mainPresenter(MainModule instance, ApiModel model, DataServer server) {
    // Throws NullPointerException with the message below if the module method returns null.
    return Preconditions.checkNotNull(
        instance.mainPresenter(model, server),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
