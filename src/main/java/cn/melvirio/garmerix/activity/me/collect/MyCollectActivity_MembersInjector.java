/*
 * Fills the activity's package-private mPresenter field from a Provider, with one get() call on
 * each injectMembers call. The static create and injectMPresenter let callers build the injector
 * or assign the presenter directly.
 */
package cn.melvirio.garmerix.activity.me.collect;

import cn.melvirio.garmerix.activity.me.presenter.CollectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCollectActivity_MembersInjector implements MembersInjector<MyCollectActivity> {
  private final Provider<CollectPresenter> mPresenterProvider;

  public MyCollectActivity_MembersInjector(Provider<CollectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCollectActivity> create(Provider<CollectPresenter> mPresenterProvider) {
    return new MyCollectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCollectActivity instance) {
    // The presenter is taken from the provider when the activity is injected.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MyCollectActivity instance, CollectPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
