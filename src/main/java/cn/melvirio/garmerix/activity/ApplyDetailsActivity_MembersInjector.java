/*
 * Dagger members injector for ApplyDetailsActivity. injectMembers takes a presenter from the
 * Provider on each call and hands it to injectMPresenter, which writes the activity's
 * package-visible @Inject field directly.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.ApplyDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyDetailsActivity_MembersInjector implements MembersInjector<ApplyDetailsActivity> {
  private final Provider<ApplyDetailsPresenter> mPresenterProvider;

  public ApplyDetailsActivity_MembersInjector(Provider<ApplyDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ApplyDetailsActivity> create(
      Provider<ApplyDetailsPresenter> mPresenterProvider) {
    return new ApplyDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ApplyDetailsActivity instance) {
    // Each injection calls get() again; whether this returns a shared instance depends on how the
    // presenter is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ApplyDetailsActivity instance,
      ApplyDetailsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
