/*
 * Dagger members injector for AnswerResultFragment. Each injectMembers call takes one
 * AnswerResultPresenter from the provider and writes it straight into the fragment's mPresenter
 * field. That field therefore has to stay package-visible rather than private.
 */
package cn.melvirio.garmerix.fragment;

import cn.melvirio.garmerix.fragment.presenter.AnswerResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnswerResultFragment_MembersInjector implements MembersInjector<AnswerResultFragment> {
  private final Provider<AnswerResultPresenter> mPresenterProvider;

  public AnswerResultFragment_MembersInjector(Provider<AnswerResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AnswerResultFragment> create(
      Provider<AnswerResultPresenter> mPresenterProvider) {
    return new AnswerResultFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AnswerResultFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      AnswerResultFragment instance, AnswerResultPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
