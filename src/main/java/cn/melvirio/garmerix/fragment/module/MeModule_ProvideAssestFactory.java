/*
 * Supplies ItemAssest by calling MeModule.provideAssest, which takes no dependencies, so the
 * factory holds only the module. A null result becomes a NullPointerException rather than being
 * returned.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.fragment.ItemAssest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeModule_ProvideAssestFactory implements Factory<ItemAssest> {
  private final MeModule module;

  public MeModule_ProvideAssestFactory(MeModule module) {
    this.module = module;
  }

  @Override
  public ItemAssest get() {
    return provideAssest(module);
  }

  public static MeModule_ProvideAssestFactory create(MeModule module) {
    return new MeModule_ProvideAssestFactory(module);
  }

  public static ItemAssest provideAssest(MeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAssest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
