/*
 * Factory supplying HomePresent via HomeModule.providePresent, which needs no other bindings, so
 * only the module is stored. Each get call invokes that method afresh and rejects a null result
 * with a NullPointerException. The static providePresent does the same for a given module
 * instance.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.fragment.presenter.HomePresent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvidePresentFactory implements Factory<HomePresent> {
  private final HomeModule module;

  public HomeModule_ProvidePresentFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomePresent get() {
    return
        Preconditions.checkNotNull(
            module.providePresent(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeModule_ProvidePresentFactory create(HomeModule module) {
    return new HomeModule_ProvidePresentFactory(module);
  }

  public static HomePresent providePresent(HomeModule instance) {
    return Preconditions.checkNotNull(
        instance.providePresent(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
