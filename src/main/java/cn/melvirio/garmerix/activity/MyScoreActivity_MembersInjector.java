/*
 * Dagger members injector that assigns a MyScorePresenter from its Provider to
 * MyScoreActivity.mPresenter; create wraps the provider, and injectMembers hands the provider's
 * value to injectMPresenter.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.MyScorePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyScoreActivity_MembersInjector implements MembersInjector<MyScoreActivity> {
  private final Provider<MyScorePresenter> mPresenterProvider;

  public MyScoreActivity_MembersInjector(Provider<MyScorePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyScoreActivity> create(
      Provider<MyScorePresenter> mPresenterProvider) {
    return new MyScoreActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyScoreActivity instance) {
    // Provider.get() runs on each injection, so every activity gets whatever the provider supplies
    // at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MyScoreActivity instance, MyScorePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
