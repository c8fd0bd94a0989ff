/*
 * A factory for the VideoDetailsPresent binding: each get call takes a fresh ApiModule from the
 * provider and hands it to the module's voideDetailsPresenter method. Nothing is kept between
 * calls, so each call returns a new presenter.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.VideoDetailsPresent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailsModel_VoideDetailsPresenterFactory implements Factory<VideoDetailsPresent> {
  private final DetailsModel module;

  private final Provider<ApiModule> moduleProvider;

  public DetailsModel_VoideDetailsPresenterFactory(
      DetailsModel module,
      Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public VideoDetailsPresent get() {
    return voideDetailsPresenter(module, moduleProvider.get());
  }

  public static DetailsModel_VoideDetailsPresenterFactory create(
      DetailsModel module,
      Provider<ApiModule> moduleProvider) {
    return new DetailsModel_VoideDetailsPresenterFactory(module, moduleProvider);
  }

  public static VideoDetailsPresent voideDetailsPresenter(DetailsModel instance, ApiModule module) {
    // A null result from the module throws NullPointerException with the message below, since the
    // binding is non-nullable.
    return Preconditions.checkNotNull(
        instance.voideDetailsPresenter(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
