/*
 * Wires a presenter into the `mPresenter` field of a `BenefitFragment`. `injectMembers` pulls one
 * presenter from the held provider for each call and hands it to the static `injectMPresenter` for
 * assignment. The static method can also be called directly with a presenter of your own.
 */
package cn.melvirio.garmerix.fragment;

import cn.melvirio.garmerix.fragment.presenter.BenefitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BenefitFragment_MembersInjector
    implements MembersInjector<BenefitFragment> {
  private final Provider<BenefitPresenter> mPresenterProvider;

  public BenefitFragment_MembersInjector(Provider<BenefitPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BenefitFragment> create(
      Provider<BenefitPresenter> mPresenterProvider) {
    return new BenefitFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BenefitFragment instance) {
    // A new `get` is made each time a fragment is injected; whether the instance is shared depends
    // on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(BenefitFragment instance, BenefitPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
