/*
 * Dagger members injector for FollowFragment: injectMembers takes a presenter from the provider on
 * each call and writes it into the fragment's package-private mPresenter field.
 */
package cn.melvirio.garmerix.follow;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowFragment_MembersInjector implements MembersInjector<FollowFragment> {
  private final javax.inject.Provider<FollowPresenter> mPresenterProvider;

  public FollowFragment_MembersInjector(javax.inject.Provider<FollowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FollowFragment> create(
      javax.inject.Provider<FollowPresenter> mPresenterProvider) {
    return new FollowFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FollowFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(FollowFragment instance, FollowPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
