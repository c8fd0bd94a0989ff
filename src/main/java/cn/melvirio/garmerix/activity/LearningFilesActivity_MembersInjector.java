/*
 * Dagger members injector for LearningFilesActivity: injectMembers takes a presenter from the
 * provider and writes it into the activity's package-visible mPresenter field, which
 * createPresenter then returns.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.LearningFilesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearningFilesActivity_MembersInjector implements MembersInjector<LearningFilesActivity> {
  private final Provider<LearningFilesPresenter> mPresenterProvider;

  public LearningFilesActivity_MembersInjector(Provider<LearningFilesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LearningFilesActivity> create(
      Provider<LearningFilesPresenter> mPresenterProvider) {
    return new LearningFilesActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LearningFilesActivity instance) {
    // One presenter is fetched from the provider on each call.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LearningFilesActivity instance,
      LearningFilesPresenter mPresenter) {
    // The direct field write is why the field cannot be private.
    instance.mPresenter = mPresenter;
  }
}
