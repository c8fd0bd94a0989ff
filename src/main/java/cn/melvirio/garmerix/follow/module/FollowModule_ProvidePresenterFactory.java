/*
 * Adapts FollowModule.providePresenter into a Provider. Each get pulls an ApiModule from the
 * supplied provider and asks the module for a new presenter. It does no caching of its own;
 * DaggerFollowComponent wraps it in DoubleCheck to get the scoped behaviour. The static
 * providePresenter lets callers pass explicit arguments and rejects a null result.
 */
package cn.melvirio.garmerix.follow.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.follow.FollowPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowModule_ProvidePresenterFactory implements Factory<FollowPresenter> {
  private final FollowModule module;

  private final Provider<ApiModule> moduleProvider;

  public FollowModule_ProvidePresenterFactory(
      FollowModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public FollowPresenter get() {
    // A new ApiModule is requested on every call, so without the outer DoubleCheck each get would
    // build a separate presenter.
    return providePresenter(module, moduleProvider.get());
  }

  public static FollowModule_ProvidePresenterFactory create(
      FollowModule module, Provider<ApiModule> moduleProvider) {
    return new FollowModule_ProvidePresenterFactory(module, moduleProvider);
  }

  public static FollowPresenter providePresenter(FollowModule instance, ApiModule module) {
    // A null from the module's method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
