/*
 * Dagger Factory for NewsDetailsPresenter: it keeps a NewsDetailsModule and a Provider of
 * ApiModule, and get() passes the resolved ApiModule to the module's newsPrsenter method through
 * the static helper.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.NewsDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsDetailsModule_NewsPrsenterFactory implements Factory<NewsDetailsPresenter> {
  private final NewsDetailsModule module;

  private final Provider<ApiModule> moduleProvider;

  public NewsDetailsModule_NewsPrsenterFactory(
      NewsDetailsModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public NewsDetailsPresenter get() {
    return newsPrsenter(module, moduleProvider.get());
  }

  public static NewsDetailsModule_NewsPrsenterFactory create(
      NewsDetailsModule module, Provider<ApiModule> moduleProvider) {
    return new NewsDetailsModule_NewsPrsenterFactory(module, moduleProvider);
  }

  /**
   * checkNotNull throws NullPointerException on null; the shown NewsDetailsModule returns a new
   * presenter per call, so each get() yields a distinct one.
   */
  public static NewsDetailsPresenter newsPrsenter(NewsDetailsModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.newsPrsenter(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
