/*
 * Fills a MeFragment's five dependency fields from providers. The constructor, or the create
 * factory, stores one provider per dependency. Each injectMembers call fetches one value from
 * every provider and writes it through the matching static helper. The order is presenter, status
 * bar utils, item adapter, function adapter, image loader. The static helpers can also set a
 * single field directly with a value supplied by the caller.
 */
package cn.melvirio.garmerix.fragment;

import cn.melvirio.garmerix.fragment.adapter.FunctionItemAdapter;
import cn.melvirio.garmerix.fragment.adapter.ItemFunctionAdapter;
import cn.melvirio.garmerix.fragment.presenter.MePresenter;

import com.garmeRix.baselibrary.Utils.StatusBarUtils;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeFragment_MembersInjector implements MembersInjector<MeFragment> {
  private final Provider<MePresenter> mePresenterProvider;

  private final Provider<StatusBarUtils> barUtilsProvider;

  private final Provider<FunctionItemAdapter> itemAdapterProvider;

  private final Provider<ItemFunctionAdapter> functionAdapterProvider;

  private final Provider<ImageLoader> loaderProvider;

  public MeFragment_MembersInjector(
      Provider<MePresenter> mePresenterProvider,
      Provider<StatusBarUtils> barUtilsProvider,
      Provider<FunctionItemAdapter> itemAdapterProvider,
      Provider<ItemFunctionAdapter> functionAdapterProvider,
      Provider<ImageLoader> loaderProvider) {
    this.mePresenterProvider = mePresenterProvider;
    this.barUtilsProvider = barUtilsProvider;
    this.itemAdapterProvider = itemAdapterProvider;
    this.functionAdapterProvider = functionAdapterProvider;
    this.loaderProvider = loaderProvider;
  }

  /**
   * Equivalent to the constructor, with the providers passed in the same order.
   */
  public static MembersInjector<MeFragment> create(
      Provider<MePresenter> mePresenterProvider,
      Provider<StatusBarUtils> barUtilsProvider,
      Provider<FunctionItemAdapter> itemAdapterProvider,
      Provider<ItemFunctionAdapter> functionAdapterProvider,
      Provider<ImageLoader> loaderProvider) {
    return new MeFragment_MembersInjector(
        mePresenterProvider,
        barUtilsProvider,
        itemAdapterProvider,
        functionAdapterProvider,
        loaderProvider);
  }

  @Override
  public void injectMembers(MeFragment instance) {
    // Each call asks every provider again. Whether that yields a new object depends on how the
    // provider is bound.
    injectMePresenter(instance, mePresenterProvider.get());
    injectBarUtils(instance, barUtilsProvider.get());
    injectItemAdapter(instance, itemAdapterProvider.get());
    injectFunctionAdapter(instance, functionAdapterProvider.get());
    injectLoader(instance, loaderProvider.get());
  }

  /**
   * Assigns the field directly, so MeFragment must keep these fields visible to this package.
   */
  public static void injectMePresenter(MeFragment instance, MePresenter mePresenter) {
    instance.mePresenter = mePresenter;
  }

  public static void injectBarUtils(MeFragment instance, StatusBarUtils barUtils) {
    instance.barUtils = barUtils;
  }

  public static void injectItemAdapter(MeFragment instance, FunctionItemAdapter itemAdapter) {
    instance.itemAdapter = itemAdapter;
  }

  public static void injectFunctionAdapter(
      MeFragment instance, ItemFunctionAdapter functionAdapter) {
    instance.functionAdapter = functionAdapter;
  }

  public static void injectLoader(MeFragment instance, ImageLoader loader) {
    instance.loader = loader;
  }
}
