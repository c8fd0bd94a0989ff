/*
 * Fills the mPresenter field of an InviteFriendsActivity. create wraps a Provider, and each
 * injectMembers call takes one presenter from it and writes that presenter into the activity
 * through injectMPresenter.
 */
package cn.melvirio.garmerix.activity.me;

import cn.melvirio.garmerix.activity.me.presenter.InviteFriendsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteFriendsActivity_MembersInjector
    implements MembersInjector<InviteFriendsActivity> {
  private final Provider<InviteFriendsPresenter> mPresenterProvider;

  public InviteFriendsActivity_MembersInjector(
      Provider<InviteFriendsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InviteFriendsActivity> create(
      Provider<InviteFriendsPresenter> mPresenterProvider) {
    return new InviteFriendsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InviteFriendsActivity instance) {
    // Calls get() on every injection, so whether two activities share a presenter depends on the
    // provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      InviteFriendsActivity instance, InviteFriendsPresenter mPresenter) {
    // A direct field write, which works only while mPresenter stays visible to this package.
    instance.mPresenter = mPresenter;
  }
}
