/*
 * Injects WeaponryFragment: injectMembers takes a WeaponryPresenter from the provider on each call
 * and writes it into the fragment's package-visible mPresenter through injectMPresenter. The
 * constructor and create only store the provider, so no presenter is obtained before injection.
 */
package cn.melvirio.garmerix.fragment;

import cn.melvirio.garmerix.fragment.presenter.WeaponryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeaponryFragment_MembersInjector implements MembersInjector<WeaponryFragment> {
  private final Provider<WeaponryPresenter> mPresenterProvider;

  public WeaponryFragment_MembersInjector(Provider<WeaponryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WeaponryFragment> create(
      Provider<WeaponryPresenter> mPresenterProvider) {
    return new WeaponryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WeaponryFragment instance) {
injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WeaponryFragment instance, WeaponryPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
