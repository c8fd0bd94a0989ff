/*
 * Sets the Dagger-provided presenter on an ApplyAnswerActivity. injectMembers asks the Provider
 * for a presenter on each call and writes it straight into the activity's package-visible
 * mPresenter field. create wraps a Provider in a new injector, and the static injectMPresenter
 * lets a caller assign a presenter it already holds.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.ApplyAnswerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyAnswerActivity_MembersInjector implements MembersInjector<ApplyAnswerActivity> {
  private final Provider<ApplyAnswerPresenter> mPresenterProvider;

  public ApplyAnswerActivity_MembersInjector(Provider<ApplyAnswerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ApplyAnswerActivity> create(
      Provider<ApplyAnswerPresenter> mPresenterProvider) {
    return new ApplyAnswerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ApplyAnswerActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ApplyAnswerActivity instance, ApplyAnswerPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
