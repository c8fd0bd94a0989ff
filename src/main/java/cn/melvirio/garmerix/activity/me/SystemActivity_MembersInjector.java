/*
 * Puts a SystemPresenter into SystemActivity's mPresenter field. injectMembers takes one presenter
 * from the provider on each call and hands it to the static injectMPresenter, which only writes
 * the field.
 */
package cn.melvirio.garmerix.activity.me;

import cn.melvirio.garmerix.activity.me.presenter.SystemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemActivity_MembersInjector implements MembersInjector<SystemActivity> {
  private final Provider<SystemPresenter> mPresenterProvider;

  public SystemActivity_MembersInjector(Provider<SystemPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SystemActivity> create(Provider<SystemPresenter> mPresenterProvider) {
    return new SystemActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SystemActivity instance) {
    // The provider is asked again on every call, so whether instances are shared depends on how it
    // was bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SystemActivity instance, SystemPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
