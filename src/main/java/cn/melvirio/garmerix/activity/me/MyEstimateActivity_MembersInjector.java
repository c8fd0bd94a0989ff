/*
 * Dagger members injector that sets MyEstimateActivity's package-visible mPresenter field from a
 * Provider. injectMembers takes one presenter per call and hands it to the static
 * injectMPresenter, which components can also call directly.
 */
package cn.melvirio.garmerix.activity.me;

import cn.melvirio.garmerix.activity.me.presenter.EstimatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyEstimateActivity_MembersInjector implements MembersInjector<MyEstimateActivity> {
  private final Provider<EstimatePresenter> mPresenterProvider;

  public MyEstimateActivity_MembersInjector(Provider<EstimatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyEstimateActivity> create(
      Provider<EstimatePresenter> mPresenterProvider) {
    return new MyEstimateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyEstimateActivity instance) {
    // The provider is asked on each call, so the binding's scope decides whether instances share a
    // presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MyEstimateActivity instance, EstimatePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
