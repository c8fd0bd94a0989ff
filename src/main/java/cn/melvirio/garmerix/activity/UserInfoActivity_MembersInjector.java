/*
 * Dagger members injector that puts a UserInfoPresenter from its provider into UserInfoActivity's
 * mPresenter field.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.UserInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<UserInfoPresenter> mPresenterProvider;

  public UserInfoActivity_MembersInjector(Provider<UserInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    // The provider is asked on every injection, so whether instances are shared depends on how it
    // is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static form so the field can also be set without an injector instance; the field must not be
   * private for this assignment to compile.
   */
  public static void injectMPresenter(UserInfoActivity instance, UserInfoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
