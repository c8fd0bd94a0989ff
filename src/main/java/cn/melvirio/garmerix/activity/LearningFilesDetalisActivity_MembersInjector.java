/*
 * Sets the activity's injected mPresenter field. injectMembers asks the provider for a presenter
 * on each call and passes it to the static injectMPresenter, which writes it straight into the
 * field. create is a factory that wraps the given provider.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.LearningFilesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearningFilesDetalisActivity_MembersInjector implements MembersInjector<LearningFilesDetalisActivity> {
  private final Provider<LearningFilesPresenter> mPresenterProvider;

  public LearningFilesDetalisActivity_MembersInjector(Provider<LearningFilesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LearningFilesDetalisActivity> create(Provider<LearningFilesPresenter> mPresenterProvider) {
    return new LearningFilesDetalisActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LearningFilesDetalisActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LearningFilesDetalisActivity instance,
      LearningFilesPresenter mPresenter) {
    // mPresenter has package access, so this writer must live in the activity's package.
    instance.mPresenter = mPresenter;
  }
}
