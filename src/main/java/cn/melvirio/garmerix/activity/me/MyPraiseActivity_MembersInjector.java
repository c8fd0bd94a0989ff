/*
 * Dagger members injector that sets MyPraiseActivity's package-visible mPresenter field from a
 * Provider. injectMembers takes one presenter per call and passes it to the static
 * injectMPresenter, which generated components may also call directly.
 */
package cn.melvirio.garmerix.activity.me;

import cn.melvirio.garmerix.activity.me.presenter.MyPraisePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPraiseActivity_MembersInjector implements MembersInjector<MyPraiseActivity> {
  private final Provider<MyPraisePresenter> mPresenterProvider;

  public MyPraiseActivity_MembersInjector(Provider<MyPraisePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyPraiseActivity> create(
      Provider<MyPraisePresenter> mPresenterProvider) {
    return new MyPraiseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyPraiseActivity instance) {
    // The provider is asked on each call, so the binding's scope decides whether instances share a
    // presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MyPraiseActivity instance, MyPraisePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
