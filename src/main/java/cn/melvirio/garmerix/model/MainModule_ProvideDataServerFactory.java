/*
 * Adapts MainModule's provideDataServer method to Dagger's Factory interface: get() asks the held
 * module for a MainDataService and returns it only after a null check.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.service.MainDataService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideDataServerFactory implements Factory<MainDataService> {
  private final MainModule module;

  public MainModule_ProvideDataServerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainDataService get() {
    return provideDataServer(module);
  }

  public static MainModule_ProvideDataServerFactory create(MainModule module) {
    return new MainModule_ProvideDataServerFactory(module);
  }

  /**
   * Static path used without a factory object; a null from the module throws NullPointerException
   * with this message.
   */
  public static MainDataService provideDataServer(MainModule instance) {
    return Preconditions.checkNotNull(instance.provideDataServer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
