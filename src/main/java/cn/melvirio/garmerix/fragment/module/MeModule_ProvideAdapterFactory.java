/*
 * Supplies FunctionItemAdapter by calling MeModule.provideAdapter with an ItemAssest from the held
 * provider. On each get() call the asset is resolved first and then passed to the module method.
 * Whether that asset is shared across calls depends on the provider supplied here, not on this
 * class.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.fragment.ItemAssest;
import cn.melvirio.garmerix.fragment.adapter.FunctionItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeModule_ProvideAdapterFactory
    implements Factory<FunctionItemAdapter> {
  private final MeModule module;

  private final Provider<ItemAssest> assestProvider;

  public MeModule_ProvideAdapterFactory(MeModule module, Provider<ItemAssest> assestProvider) {
    this.module = module;
    this.assestProvider = assestProvider;
  }

  @Override
  public FunctionItemAdapter get() {
    return provideAdapter(module, assestProvider.get());
  }

  public static MeModule_ProvideAdapterFactory create(
      MeModule module, Provider<ItemAssest> assestProvider) {
    return new MeModule_ProvideAdapterFactory(module, assestProvider);
  }

  /**
   * Static path that needs no factory instance; a null adapter from the module method becomes a
   * NullPointerException with the message below.
   */
  public static FunctionItemAdapter provideAdapter(MeModule instance, ItemAssest assest) {
    return Preconditions.checkNotNull(
        instance.provideAdapter(assest),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
