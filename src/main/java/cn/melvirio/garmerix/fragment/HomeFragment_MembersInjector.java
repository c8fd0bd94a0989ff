/*
 * Assigns a status-bar helper, a category dialog and a home presenter to a HomeFragment's fields,
 * following Dagger's MembersInjector contract. The three providers are stored when the injector is
 * built. injectMembers takes one value from each provider and passes it to a static setter, and
 * generated code can also call those setters directly.
 */
package cn.melvirio.garmerix.fragment;

import cn.melvirio.garmerix.fragment.presenter.HomePresent;
import cn.melvirio.garmerix.widget.MainCategoryDialog;

import com.garmeRix.baselibrary.Utils.StatusBarUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<StatusBarUtils> barUtilsProvider;

  private final Provider<MainCategoryDialog> dialogProvider;

  private final Provider<HomePresent> mPresenterProvider;

  /**
   * The injector keeps providers rather than values, so each injectMembers call uses whatever the
   * providers return at that moment.
   */
  public HomeFragment_MembersInjector(
      Provider<StatusBarUtils> barUtilsProvider,
      Provider<MainCategoryDialog> dialogProvider,
      Provider<HomePresent> mPresenterProvider) {
    this.barUtilsProvider = barUtilsProvider;
    this.dialogProvider = dialogProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<StatusBarUtils> barUtilsProvider,
      Provider<MainCategoryDialog> dialogProvider,
      Provider<HomePresent> mPresenterProvider) {
    return new HomeFragment_MembersInjector(barUtilsProvider, dialogProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Providers are read in field order, and each get() runs once per injected fragment.
    injectBarUtils(instance, barUtilsProvider.get());
    injectDialog(instance, dialogProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectBarUtils(HomeFragment instance, StatusBarUtils barUtils) {
    instance.barUtils = barUtils;
  }

  public static void injectDialog(HomeFragment instance, MainCategoryDialog dialog) {
    instance.dialog = dialog;
  }

  public static void injectMPresenter(HomeFragment instance, HomePresent mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
