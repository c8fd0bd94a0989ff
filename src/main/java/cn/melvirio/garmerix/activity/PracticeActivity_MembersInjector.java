/*
 * Dagger members injector for PracticeActivity: create wraps a PracticePresenter provider, and
 * injectMembers takes one presenter from it and writes it into the activity's mPresenter field.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.PracticePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PracticeActivity_MembersInjector implements MembersInjector<PracticeActivity> {
  private final Provider<PracticePresenter> mPresenterProvider;

  public PracticeActivity_MembersInjector(Provider<PracticePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PracticeActivity> create(
      Provider<PracticePresenter> mPresenterProvider) {
    return new PracticeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PracticeActivity instance) {
    // Provider.get runs once for each injection, so the binding's scope decides whether activities
    // share a presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PracticeActivity instance, PracticePresenter mPresenter) {
    // A direct field write, which needs mPresenter to be visible to this package and not private.
    instance.mPresenter = mPresenter;
  }
}
