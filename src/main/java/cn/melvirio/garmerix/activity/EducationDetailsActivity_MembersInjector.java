/*
 * Dagger field injector for EducationDetailsActivity. It holds a presenter provider, and
 * injectMembers takes one presenter from it and writes it into the activity's package-visible
 * mPresenter field.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.EducationDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EducationDetailsActivity_MembersInjector implements MembersInjector<EducationDetailsActivity> {
  private final Provider<EducationDetailsPresenter> mPresenterProvider;

  public EducationDetailsActivity_MembersInjector(
      Provider<EducationDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EducationDetailsActivity> create(
      Provider<EducationDetailsPresenter> mPresenterProvider) {
    return new EducationDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EducationDetailsActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, which works because this class and the activity share a package.
   */
  public static void injectMPresenter(EducationDetailsActivity instance,
      EducationDetailsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
