/*
 * Fills the fragment's package-private mPresenter field from a Provider and calls get() once on
 * each injectMembers call. The static create and injectMPresenter let callers build the injector
 * or set the field directly.
 */
package cn.melvirio.garmerix.activity.me.collect;

import cn.melvirio.garmerix.activity.me.presenter.CollectContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectContentFragment_MembersInjector implements MembersInjector<CollectContentFragment> {
  private final Provider<CollectContentPresenter> mPresenterProvider;

  public CollectContentFragment_MembersInjector(Provider<CollectContentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CollectContentFragment> create(Provider<CollectContentPresenter> mPresenterProvider) {
    return new CollectContentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CollectContentFragment instance) {
    // The presenter comes from the provider at injection time, not when the injector is built.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CollectContentFragment instance, CollectContentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
