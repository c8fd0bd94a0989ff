/*
 * Dagger members injector for NewsDetailsActivity: it keeps a Provider of NewsDetailsPresenter
 * and, on injectMembers, takes a value from it and writes it into the activity's mPresenter field.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.NewsDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailsActivity_MembersInjector implements MembersInjector<NewsDetailsActivity> {
  private final Provider<NewsDetailsPresenter> mPresenterProvider;

  public NewsDetailsActivity_MembersInjector(Provider<NewsDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewsDetailsActivity> create(
      Provider<NewsDetailsPresenter> mPresenterProvider) {
    return new NewsDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewsDetailsActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Direct field assignment, so mPresenter must be visible from this package, and any previous
   * value is overwritten.
   */
  public static void injectMPresenter(NewsDetailsActivity instance, NewsDetailsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
