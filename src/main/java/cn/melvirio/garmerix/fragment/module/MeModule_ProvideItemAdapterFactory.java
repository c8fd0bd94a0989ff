/*
 * Supplies ItemFunctionAdapter by calling MeModule.provideItemAdapter with an ItemAssest from the
 * held provider. On each get() call the asset is resolved first and then passed to the module
 * method. Whether that asset is shared across calls depends on the provider supplied here.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.fragment.ItemAssest;
import cn.melvirio.garmerix.fragment.adapter.ItemFunctionAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeModule_ProvideItemAdapterFactory
    implements Factory<ItemFunctionAdapter> {
  private final MeModule module;

  private final Provider<ItemAssest> assestProvider;

  public MeModule_ProvideItemAdapterFactory(MeModule module, Provider<ItemAssest> assestProvider) {
    this.module = module;
    this.assestProvider = assestProvider;
  }

  @Override
  public ItemFunctionAdapter get() {
    return provideItemAdapter(module, assestProvider.get());
  }

  public static MeModule_ProvideItemAdapterFactory create(
      MeModule module, Provider<ItemAssest> assestProvider) {
    return new MeModule_ProvideItemAdapterFactory(module, assestProvider);
  }

  /**
   * Static path that needs no factory instance; a null adapter from the module method becomes a
   * NullPointerException with the message below.
   */
  public static ItemFunctionAdapter provideItemAdapter(MeModule instance, ItemAssest assest) {
    return Preconditions.checkNotNull(
        instance.provideItemAdapter(assest),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
