/*
 * Fills VotePlayerDetailsActivity's package-private mPresenter field from a Dagger Provider.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.VotePlayerDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VotePlayerDetailsActivity_MembersInjector implements MembersInjector<VotePlayerDetailsActivity> {
  private final Provider<VotePlayerDetailsPresenter> mPresenterProvider;

  public VotePlayerDetailsActivity_MembersInjector(
      Provider<VotePlayerDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VotePlayerDetailsActivity> create(
      Provider<VotePlayerDetailsPresenter> mPresenterProvider) {
    return new VotePlayerDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VotePlayerDetailsActivity instance) {
    // Takes a value from the provider on each injection; whether that is a new presenter depends
    // on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, which is possible because the field is package-private and this
   * class shares its package.
   */
  public static void injectMPresenter(
      VotePlayerDetailsActivity instance, VotePlayerDetailsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
