/*
 * Fills an activity's mPresenter field from a Provider. The constructor or create stores the
 * provider, and each injectMembers call takes one instance from it and assigns it through
 * injectMPresenter, which writes the package-private field directly.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.VideoDetailsPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDetails_MembersInjector implements MembersInjector<VideoDetails> {
  private final Provider<VideoDetailsPresent> mPresenterProvider;

  public VideoDetails_MembersInjector(Provider<VideoDetailsPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoDetails> create(
      Provider<VideoDetailsPresent> mPresenterProvider) {
    return new VideoDetails_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoDetails instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(VideoDetails instance, VideoDetailsPresent mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
