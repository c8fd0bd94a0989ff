/*
 * Sets the activity's injected mPresenter field. injectMembers asks the provider for a presenter
 * on each call and passes it to the static injectMPresenter, which assigns it directly. create is
 * a factory wrapping the given provider.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.MediaDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaDetailsActivity_MembersInjector implements MembersInjector<MediaDetailsActivity> {
  private final Provider<MediaDetailsPresenter> mPresenterProvider;

  public MediaDetailsActivity_MembersInjector(Provider<MediaDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MediaDetailsActivity> create(
      Provider<MediaDetailsPresenter> mPresenterProvider) {
    return new MediaDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MediaDetailsActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      MediaDetailsActivity instance, MediaDetailsPresenter mPresenter) {
    // mPresenter has package access, so this writer must sit in the activity's package to assign
    // it.
    instance.mPresenter = mPresenter;
  }
}
