/*
 * Dagger members injector for BenefitDetailsActivity. injectMembers takes a presenter from the
 * Provider and passes it to injectMPresenter, which assigns the activity's package-visible @Inject
 * field; create builds a new injector around a given Provider.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.BenefitDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BenefitDetailsActivity_MembersInjector implements MembersInjector<BenefitDetailsActivity> {
  private final Provider<BenefitDetailsPresenter> mPresenterProvider;

  public BenefitDetailsActivity_MembersInjector(
      Provider<BenefitDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BenefitDetailsActivity> create(
      Provider<BenefitDetailsPresenter> mPresenterProvider) {
    return new BenefitDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BenefitDetailsActivity instance) {
    // get() is called once per injection, so each activity instance receives whatever the binding
    // supplies at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(BenefitDetailsActivity instance,
      BenefitDetailsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
