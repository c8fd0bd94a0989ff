/*
 * Sets the UploadPresenter field of an UplodaResultsActivity from a Provider: injectMembers asks
 * the provider for one presenter per call and passes it to injectMPresenter, which assigns the
 * mPresenter field directly.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.presenter.UploadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UplodaResultsActivity_MembersInjector
        implements MembersInjector<UplodaResultsActivity> {
    private final Provider<UploadPresenter> mPresenterProvider;

    public UplodaResultsActivity_MembersInjector(Provider<UploadPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UplodaResultsActivity> create(
            Provider<UploadPresenter> mPresenterProvider) {
        return new UplodaResultsActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UplodaResultsActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(
            UplodaResultsActivity instance, UploadPresenter mPresenter) {
        // Direct assignment works only because mPresenter is package-private and this class shares
        // its package.
        instance.mPresenter = mPresenter;
    }
}
