/*
 * Dagger members injector for ApplyNowFragment. Each injectMembers call takes an ApplyNowPresenter
 * from the provider and assigns it directly to the fragment's mPresenter field. That field
 * therefore must stay package-visible for this class to reach it.
 */
package cn.melvirio.garmerix.fragment;

import cn.melvirio.garmerix.fragment.presenter.ApplyNowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyNowFragment_MembersInjector implements MembersInjector<ApplyNowFragment> {
  private final Provider<ApplyNowPresenter> mPresenterProvider;

  public ApplyNowFragment_MembersInjector(Provider<ApplyNowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ApplyNowFragment> create(
      Provider<ApplyNowPresenter> mPresenterProvider) {
    return new ApplyNowFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ApplyNowFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ApplyNowFragment instance, ApplyNowPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
