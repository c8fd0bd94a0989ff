/*
 * Fills PoliticalEducationActivity's mPresenter from a Provider: injectMembers takes one presenter
 * from the provider on each call and passes it to injectMPresenter, which writes the
 * package-private field directly.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.PoliticalEducationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PoliticalEducationActivity_MembersInjector implements MembersInjector<PoliticalEducationActivity> {
  private final Provider<PoliticalEducationPresenter> mPresenterProvider;

  public PoliticalEducationActivity_MembersInjector(Provider<PoliticalEducationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Each call wraps the given provider in a new injector instance.
   */
  public static MembersInjector<PoliticalEducationActivity> create(Provider<PoliticalEducationPresenter> mPresenterProvider) {
    return new PoliticalEducationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PoliticalEducationActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PoliticalEducationActivity instance,
      PoliticalEducationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
