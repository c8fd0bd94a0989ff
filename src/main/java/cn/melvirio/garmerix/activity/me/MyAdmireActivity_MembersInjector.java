/*
 * Puts an AdmirePresenter into a MyAdmireActivity. create wraps the Provider, and injectMembers
 * passes one presenter from it to injectMPresenter, which assigns the activity's package-visible
 * mPresenter field.
 */
package cn.melvirio.garmerix.activity.me;

import cn.melvirio.garmerix.activity.me.presenter.AdmirePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAdmireActivity_MembersInjector implements MembersInjector<MyAdmireActivity> {
  private final Provider<AdmirePresenter> mPresenterProvider;

  public MyAdmireActivity_MembersInjector(Provider<AdmirePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyAdmireActivity> create(
      Provider<AdmirePresenter> mPresenterProvider) {
    return new MyAdmireActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyAdmireActivity instance) {
    // Calls get() on each injection, so the presenter's lifetime follows the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MyAdmireActivity instance, AdmirePresenter mPresenter) {
    // Works only because mPresenter is not private and both classes are in the same package.
    instance.mPresenter = mPresenter;
  }
}
