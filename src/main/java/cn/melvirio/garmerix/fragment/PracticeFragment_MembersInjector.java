/*
 * Fills PracticeFragment's injected presenter: injectMembers takes a PracticePresenter from the
 * provider on each call and writes it straight into the fragment's package-visible mPresenter
 * field through injectMPresenter.
 */
package cn.melvirio.garmerix.fragment;

import cn.melvirio.garmerix.fragment.presenter.PracticePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PracticeFragment_MembersInjector implements MembersInjector<PracticeFragment> {
  private final Provider<PracticePresenter> mPresenterProvider;

  public PracticeFragment_MembersInjector(Provider<PracticePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PracticeFragment> create(
      Provider<PracticePresenter> mPresenterProvider) {
    return new PracticeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PracticeFragment instance) {
    // get() runs once per injected fragment; whether instances are shared depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PracticeFragment instance, PracticePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
