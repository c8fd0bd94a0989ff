/*
 * Dagger members injector for AboutMeActivity: it keeps a Provider of SplashPresenter and, in
 * injectMembers, takes one value from it and assigns it to the activity's mPresenter. The static
 * injectMPresenter sets the field directly, which works because the field is package-private and
 * both classes share a package.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutMeActivity_MembersInjector implements MembersInjector<AboutMeActivity> {
  private final Provider<SplashPresenter> mPresenterProvider;

  public AboutMeActivity_MembersInjector(Provider<SplashPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AboutMeActivity> create(Provider<SplashPresenter> mPresenterProvider) {
    return new AboutMeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AboutMeActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AboutMeActivity instance, SplashPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
