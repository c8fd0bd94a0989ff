/*
 * Wires a presenter into the `mPresenter` field of a `BillboardFragment`. `injectMembers` pulls a
 * presenter from the held provider once per call and passes it to the static `injectMPresenter`,
 * which assigns the field. That static method can also be used directly to set a given presenter.
 */
package cn.melvirio.garmerix.fragment;

import cn.melvirio.garmerix.fragment.presenter.BillboardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillboardFragment_MembersInjector
    implements MembersInjector<BillboardFragment> {
  private final Provider<BillboardPresenter> mPresenterProvider;

  public BillboardFragment_MembersInjector(Provider<BillboardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BillboardFragment> create(
      Provider<BillboardPresenter> mPresenterProvider) {
    return new BillboardFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BillboardFragment instance) {
    // Calls the provider on every injection, so whether instances are shared is decided by the
    // provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(BillboardFragment instance,
      BillboardPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
