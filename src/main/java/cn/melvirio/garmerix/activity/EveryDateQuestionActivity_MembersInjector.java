/*
 * Dagger members injector for EveryDateQuestionActivity: injectMembers takes a presenter from the
 * provider and writes it straight into the activity's package-visible mPresenter field. Whether
 * each call gets a new instance depends on the provider passed in.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.EveryDateQuestionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EveryDateQuestionActivity_MembersInjector implements MembersInjector<EveryDateQuestionActivity> {
  private final Provider<EveryDateQuestionPresenter> mPresenterProvider;

  public EveryDateQuestionActivity_MembersInjector(Provider<EveryDateQuestionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EveryDateQuestionActivity> create(Provider<EveryDateQuestionPresenter> mPresenterProvider) {
    return new EveryDateQuestionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EveryDateQuestionActivity instance) {
    // Fetches one presenter on each call and sets it through the static helper below.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(EveryDateQuestionActivity instance,
      EveryDateQuestionPresenter mPresenter) {
    // The field is written directly, which is why it cannot be private.
    instance.mPresenter = mPresenter;
  }
}
