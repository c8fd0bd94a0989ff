/*
 * Sets the activity's mPresenter field. injectMembers pulls a presenter from the provider on each
 * call and hands it to injectMPresenter, which assigns the package-visible field directly. create
 * wraps a given provider in a new injector, and the activity must be injected before
 * createPresenter reads the field.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.MilitaryCoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MilitaryCourseActivity_MembersInjector
    implements MembersInjector<MilitaryCourseActivity> {
  private final Provider<MilitaryCoursePresenter> mPresenterProvider;

  public MilitaryCourseActivity_MembersInjector(
      Provider<MilitaryCoursePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MilitaryCourseActivity> create(
      Provider<MilitaryCoursePresenter> mPresenterProvider) {
    return new MilitaryCourseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MilitaryCourseActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      MilitaryCourseActivity instance, MilitaryCoursePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
