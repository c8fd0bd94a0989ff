/*
 * Dagger members injector that sets MilitiaMienFragment.mPresenter. injectMembers asks the
 * provider for a presenter on each call and assigns it through the static injectMPresenter, which
 * a component can also call directly.
 */
package cn.melvirio.garmerix.fragment.martial;

import cn.melvirio.garmerix.fragment.presenter.MilitiaMienPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MilitiaMienFragment_MembersInjector implements MembersInjector<MilitiaMienFragment> {
    private final Provider<MilitiaMienPresenter> mPresenterProvider;

    public MilitiaMienFragment_MembersInjector(Provider<MilitiaMienPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MilitiaMienFragment> create(Provider<MilitiaMienPresenter> mPresenterProvider) {
        return new MilitiaMienFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MilitiaMienFragment instance) {
        // Whether repeated injections share one presenter depends on the provider's scope, not on
        // this class.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(MilitiaMienFragment instance, MilitiaMienPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
