/*
 * Dagger members injector that fills CourseDetailsActivity.mPresenter from a Provider. Each
 * injectMembers call takes one value from the provider and assigns it directly to the field
 * through injectMPresenter.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.CoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The create factory and the constructor both just wrap the given provider.
 */
public final class CourseDetailsActivity_MembersInjector implements MembersInjector<CourseDetailsActivity> {
  private final Provider<CoursePresenter> mPresenterProvider;

  public CourseDetailsActivity_MembersInjector(Provider<CoursePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CourseDetailsActivity> create(
      Provider<CoursePresenter> mPresenterProvider) {
    return new CourseDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseDetailsActivity instance) {
    // Whether get() returns a shared or a fresh presenter depends on the provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      CourseDetailsActivity instance, CoursePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
