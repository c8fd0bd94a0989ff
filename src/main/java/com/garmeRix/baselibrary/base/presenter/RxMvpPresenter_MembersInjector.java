/*
 * Dagger-generated injector for RxMvpPresenter's Application field. Each injectMembers call takes
 * one value from the provider and passes it to injectMCx, which writes the package-visible mCx
 * field directly. injectMCx is static, so it can also be used without creating an injector.
 */
package com.garmeRix.baselibrary.base.presenter;

import android.app.Application;

import com.garmeRix.baselibrary.base.view.MvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RxMvpPresenter_MembersInjector<V extends MvpView>
    implements MembersInjector<RxMvpPresenter<V>> {
  private final Provider<Application> mCxProvider;

  public RxMvpPresenter_MembersInjector(Provider<Application> mCxProvider) {
    this.mCxProvider = mCxProvider;
  }

  public static <V extends MvpView> MembersInjector<RxMvpPresenter<V>> create(
      Provider<Application> mCxProvider) {
    return new RxMvpPresenter_MembersInjector<V>(mCxProvider);
  }

  @Override
  public void injectMembers(RxMvpPresenter<V> instance) {
    injectMCx(instance, mCxProvider.get());
  }

  public static <V extends MvpView> void injectMCx(RxMvpPresenter<V> instance, Application mCx) {
    instance.mCx = mCx;
  }
}
