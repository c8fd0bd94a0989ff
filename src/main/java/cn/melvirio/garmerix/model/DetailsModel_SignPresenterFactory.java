/*
 * A factory for the SignPresenter binding: each get call takes an ApiModule from its provider and
 * passes it to the module's signPresenter method. Nothing is cached, so each call yields a new
 * presenter.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.activity.me.presenter.SignPresenter;
import cn.melvirio.garmerix.api.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailsModel_SignPresenterFactory implements Factory<SignPresenter> {
  private final DetailsModel module;

  private final Provider<ApiModule> moduleProvider;

  public DetailsModel_SignPresenterFactory(
      DetailsModel module,
      Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public SignPresenter get() {
    return signPresenter(module, moduleProvider.get());
  }

  public static DetailsModel_SignPresenterFactory create(
      DetailsModel module,
      Provider<ApiModule> moduleProvider) {
    return new DetailsModel_SignPresenterFactory(module, moduleProvider);
  }

  public static SignPresenter signPresenter(DetailsModel instance, ApiModule module) {
    // If the module method returns null, this throws NullPointerException with the message below
    // instead of injecting null.
    return Preconditions.checkNotNull(
        instance.signPresenter(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
