/*
 * Fills the mPresenter field of a LearningRacesFragment from a Dagger provider. injectMembers asks
 * the provider for a presenter on each call and writes it through the static injectMPresenter.
 * That direct write requires mPresenter to be non-private and in this package.
 */
package cn.melvirio.garmerix.fragment;

import cn.melvirio.garmerix.fragment.presenter.LearningRacesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearningRacesFragment_MembersInjector implements MembersInjector<LearningRacesFragment> {
  private final Provider<LearningRacesPresenter> mPresenterProvider;

  public LearningRacesFragment_MembersInjector(Provider<LearningRacesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LearningRacesFragment> create(Provider<LearningRacesPresenter> mPresenterProvider) {
    return new LearningRacesFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LearningRacesFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * This method can also be called directly with any presenter, bypassing the provider.
   */
  public static void injectMPresenter(LearningRacesFragment instance,
      LearningRacesPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
