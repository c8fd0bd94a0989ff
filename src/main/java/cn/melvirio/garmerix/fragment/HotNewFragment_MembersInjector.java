/*
 * Injects a HotNewFragment's presenter by taking one value from the provider and passing it to the
 * base refresh fragment's injector, which owns that field.
 */
package cn.melvirio.garmerix.fragment;

import cn.melvirio.garmerix.presenter.BaseRefreshPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotNewFragment_MembersInjector implements MembersInjector<HotNewFragment> {
  private final Provider<BaseRefreshPresenter> mPresenterProvider;

  public HotNewFragment_MembersInjector(Provider<BaseRefreshPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HotNewFragment> create(
      Provider<BaseRefreshPresenter> mPresenterProvider) {
    return new HotNewFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HotNewFragment instance) {
    // get() is called once for each injected fragment.
    BaseRefreshFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
