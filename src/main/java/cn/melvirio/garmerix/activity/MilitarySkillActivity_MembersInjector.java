/*
 * Sets the activity's mPresenter field. injectMembers gets a presenter from the provider on each
 * call and passes it to injectMPresenter, which assigns the package-visible field directly. create
 * wraps a provider in a new injector, and injection must come before initView, which calls
 * attachView on that field.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.fragment.presenter.MilitarySkillPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MilitarySkillActivity_MembersInjector
    implements MembersInjector<MilitarySkillActivity> {
  private final Provider<MilitarySkillPresenter> mPresenterProvider;

  public MilitarySkillActivity_MembersInjector(
      Provider<MilitarySkillPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MilitarySkillActivity> create(
      Provider<MilitarySkillPresenter> mPresenterProvider) {
    return new MilitarySkillActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MilitarySkillActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      MilitarySkillActivity instance, MilitarySkillPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
