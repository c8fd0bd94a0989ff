/*
 * Copies Dagger-provided instances into the two @Inject fields of MainActivity. injectMembers
 * takes one fresh value from each provider, the status bar helper first and then the presenter,
 * and assigns them directly. Direct assignment needs barUtils and mPresenter to be non-private.
 * The static create and inject helpers let a component use this class without building the values
 * itself.
 */
package cn.melvirio.garmerix;

import cn.melvirio.garmerix.presenter.MainPresenter;

import com.garmeRix.baselibrary.Utils.StatusBarUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<StatusBarUtils> barUtilsProvider;

  private final Provider<MainPresenter> mPresenterProvider;

  public MainActivity_MembersInjector(Provider<StatusBarUtils> barUtilsProvider,
      Provider<MainPresenter> mPresenterProvider) {
    this.barUtilsProvider = barUtilsProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<StatusBarUtils> barUtilsProvider,
      Provider<MainPresenter> mPresenterProvider) {
    return new MainActivity_MembersInjector(barUtilsProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectBarUtils(instance, barUtilsProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectBarUtils(MainActivity instance, StatusBarUtils barUtils) {
    instance.barUtils = barUtils;
  }

  public static void injectMPresenter(MainActivity instance, MainPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
