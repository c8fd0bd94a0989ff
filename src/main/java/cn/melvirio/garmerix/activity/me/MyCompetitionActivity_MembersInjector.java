/*
 * Sets a MyCompetitionActivity's mPresenter. create wraps a Provider, and each injectMembers call
 * hands one presenter from it to the static injectMPresenter, which can also be called directly
 * with a given instance.
 */
package cn.melvirio.garmerix.activity.me;

import cn.melvirio.garmerix.presenter.MyCompetitionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCompetitionActivity_MembersInjector
    implements MembersInjector<MyCompetitionActivity> {
  private final Provider<MyCompetitionPresenter> mPresenterProvider;

  public MyCompetitionActivity_MembersInjector(
      Provider<MyCompetitionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCompetitionActivity> create(
      Provider<MyCompetitionPresenter> mPresenterProvider) {
    return new MyCompetitionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCompetitionActivity instance) {
    // Asks the provider again on every injection, so one shared presenter or a new one depends on
    // the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      MyCompetitionActivity instance, MyCompetitionPresenter mPresenter) {
    // Assigns the field directly, so mPresenter must stay package-visible and this class must stay
    // in the activity's package.
    instance.mPresenter = mPresenter;
  }
}
