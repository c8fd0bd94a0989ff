/*
 * Wires a presenter into the `mPresenter` field of a `BaseRefreshFragment`. Each `injectMembers`
 * call asks the held provider for a presenter and passes it to the static `injectMPresenter`,
 * which does the assignment. That static method can also be called on its own with an explicit
 * presenter.
 */
package cn.melvirio.garmerix.fragment;

import cn.melvirio.garmerix.presenter.BaseRefreshPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRefreshFragment_MembersInjector
    implements MembersInjector<BaseRefreshFragment> {
  private final Provider<BaseRefreshPresenter> mPresenterProvider;

  public BaseRefreshFragment_MembersInjector(
      Provider<BaseRefreshPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaseRefreshFragment> create(
      Provider<BaseRefreshPresenter> mPresenterProvider) {
    return new BaseRefreshFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseRefreshFragment instance) {
    // Asks the provider on every call, so whether two fragments share one presenter depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(BaseRefreshFragment instance,
      BaseRefreshPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
