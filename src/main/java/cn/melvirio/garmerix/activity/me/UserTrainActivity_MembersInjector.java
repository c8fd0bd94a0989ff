/*
 * Writes a UserTrainPresnter into UserTrainActivity's mPresenter field. injectMembers asks the
 * provider for an instance on each call and passes it to the static injectMPresenter.
 */
package cn.melvirio.garmerix.activity.me;

import cn.melvirio.garmerix.activity.me.presenter.UserTrainPresnter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserTrainActivity_MembersInjector
    implements MembersInjector<UserTrainActivity> {
  private final Provider<UserTrainPresnter> mPresenterProvider;

  public UserTrainActivity_MembersInjector(Provider<UserTrainPresnter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserTrainActivity> create(
      Provider<UserTrainPresnter> mPresenterProvider) {
    return new UserTrainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserTrainActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Can be called directly with any presenter instance, and it writes the package-visible field
   * with no null check.
   */
  public static void injectMPresenter(UserTrainActivity instance, UserTrainPresnter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
