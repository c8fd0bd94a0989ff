/*
 * Dagger members injector for AlwaysArmsFragment. It holds a provider for AlwaysArmsPresenter, and
 * injectMembers takes one value from it and writes it into the fragment's package-private
 * mPresenter field, which is reachable because this class sits in the same package.
 */
package cn.melvirio.garmerix.fragment.martial;

import cn.melvirio.garmerix.fragment.presenter.AlwaysArmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlwaysArmsFragment_MembersInjector implements MembersInjector<AlwaysArmsFragment> {

    private final Provider<AlwaysArmsPresenter> mPresenterProvider;

    public AlwaysArmsFragment_MembersInjector(Provider<AlwaysArmsPresenter> mPresenterProvider) {

        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AlwaysArmsFragment> create(

            Provider<AlwaysArmsPresenter> mPresenterProvider) {

        return new AlwaysArmsFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AlwaysArmsFragment instance) {

        // Each call asks the provider again; whether the same presenter comes back depends on how
        // it is bound.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(AlwaysArmsFragment instance, AlwaysArmsPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
