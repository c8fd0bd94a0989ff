/*
 * Fills VoteDetailsActivity's package-private mPresenter field from a Dagger Provider.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.VoteDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoteDetailsActivity_MembersInjector implements MembersInjector<VoteDetailsActivity> {
  private final Provider<VoteDetailsPresenter> mPresenterProvider;

  public VoteDetailsActivity_MembersInjector(Provider<VoteDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VoteDetailsActivity> create(
      Provider<VoteDetailsPresenter> mPresenterProvider) {
    return new VoteDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VoteDetailsActivity instance) {
    // Takes a value from the provider on each injection; whether that is a new presenter depends
    // on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, which works only because the field is package-private in this same
   * package.
   */
  public static void injectMPresenter(VoteDetailsActivity instance, VoteDetailsPresenter mPresenter
  ) {
    instance.mPresenter = mPresenter;
  }
}
