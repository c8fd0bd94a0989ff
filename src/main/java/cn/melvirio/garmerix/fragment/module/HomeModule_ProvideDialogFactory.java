/*
 * Factory supplying MainCategoryDialog through HomeModule.provideDialog, which takes no
 * dependencies, so the factory holds only the module. get and the static provideDialog both call
 * that method and throw a NullPointerException with the fixed message if it returns null. create
 * builds the factory from a module.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.widget.MainCategoryDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideDialogFactory implements Factory<MainCategoryDialog> {
  private final HomeModule module;

  public HomeModule_ProvideDialogFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public MainCategoryDialog get() {
    return
        Preconditions.checkNotNull(
            module.provideDialog(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeModule_ProvideDialogFactory create(HomeModule module) {
    return new HomeModule_ProvideDialogFactory(module);
  }

  public static MainCategoryDialog provideDialog(HomeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDialog(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
