/*
 * Dagger factory that builds the ApiModel binding by asking its API provider for an API and
 * passing it to ApplicationModule.provideShaoHuaDiModel.
 */
package com.garmeRix.baselibrary.models.model;

import com.garmeRix.baselibrary.base.http.API;
import com.garmeRix.baselibrary.base.http.ApiModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideShaoHuaDiModelFactory implements Factory<ApiModel> {
  private final ApplicationModule module;

  private final Provider<API> apiProvider;

  public ApplicationModule_ProvideShaoHuaDiModelFactory(ApplicationModule module,
      Provider<API> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ApiModel get() {
    // The API is fetched from apiProvider on every call before the module runs, so whether models
    // share one API depends on how that provider is scoped.
    return provideShaoHuaDiModel(module, apiProvider.get());
  }

  public static ApplicationModule_ProvideShaoHuaDiModelFactory create(ApplicationModule module,
      Provider<API> apiProvider) {
    return new ApplicationModule_ProvideShaoHuaDiModelFactory(module, apiProvider);
  }

  public static ApiModel provideShaoHuaDiModel(ApplicationModule instance, API api) {
    // Null from the module raises NullPointerException.
    return Preconditions.checkNotNull(instance.provideShaoHuaDiModel(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
