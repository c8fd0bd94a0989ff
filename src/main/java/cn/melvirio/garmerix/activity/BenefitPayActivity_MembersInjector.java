/*
 * Dagger members injector that sets BenefitPayActivity.mPresenter from a Provider. injectMembers
 * takes a fresh value from the provider on each call and writes it straight to the package-visible
 * field through injectMPresenter.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.BenefitPayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The create factory and the public constructor both just wrap the given provider.
 */
public final class BenefitPayActivity_MembersInjector implements MembersInjector<BenefitPayActivity> {
  private final Provider<BenefitPayPresenter> mPresenterProvider;

  public BenefitPayActivity_MembersInjector(Provider<BenefitPayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BenefitPayActivity> create(
      Provider<BenefitPayPresenter> mPresenterProvider) {
    return new BenefitPayActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BenefitPayActivity instance) {
    // Whether get() returns a shared or a new presenter depends on the provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(BenefitPayActivity instance, BenefitPayPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
