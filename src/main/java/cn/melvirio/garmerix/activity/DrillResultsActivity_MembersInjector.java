/*
 * Dagger members injector that fills the presenter field of a DrillResultsActivity. injectMembers
 * takes a presenter from the provider on each call and stores it through the static helper.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.DrillResultsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrillResultsActivity_MembersInjector implements MembersInjector<DrillResultsActivity> {
  private final Provider<DrillResultsPresenter> mPresenterProvider;

  public DrillResultsActivity_MembersInjector(Provider<DrillResultsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DrillResultsActivity> create(
      Provider<DrillResultsPresenter> mPresenterProvider) {
    return new DrillResultsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DrillResultsActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(DrillResultsActivity instance,
      DrillResultsPresenter mPresenter) {
    // Direct assignment works because mPresenter is package-private and this class is in the same
    // package.
    instance.mPresenter = mPresenter;
  }
}
