/*
 * Sets the activity's mPresenter field. injectMembers takes a presenter from the provider on each
 * call and passes it to injectMPresenter, which writes it directly into the package-visible field.
 * create wraps a provider in a new injector. The activity must be injected before createPresenter
 * returns that field.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.MediaOrganizationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaOrganizationActivity_MembersInjector
    implements MembersInjector<MediaOrganizationActivity> {
  private final Provider<MediaOrganizationPresenter> mPresenterProvider;

  public MediaOrganizationActivity_MembersInjector(
      Provider<MediaOrganizationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MediaOrganizationActivity> create(
      Provider<MediaOrganizationPresenter> mPresenterProvider) {
    return new MediaOrganizationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MediaOrganizationActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      MediaOrganizationActivity instance, MediaOrganizationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
