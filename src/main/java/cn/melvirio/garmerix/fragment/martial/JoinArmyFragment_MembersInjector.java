/*
 * Dagger members injector for JoinArmyFragment. It keeps a JoinArmyPresenter provider, and
 * injectMembers writes one value from it into the fragment's package-private mPresenter field,
 * which is reachable because this class shares the fragment's package.
 */
package cn.melvirio.garmerix.fragment.martial;

import cn.melvirio.garmerix.fragment.presenter.JoinArmyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinArmyFragment_MembersInjector implements MembersInjector<JoinArmyFragment> {

    private final Provider<JoinArmyPresenter> mPresenterProvider;

    public JoinArmyFragment_MembersInjector(Provider<JoinArmyPresenter> mPresenterProvider) {

        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<JoinArmyFragment> create(

            Provider<JoinArmyPresenter> mPresenterProvider) {

        return new JoinArmyFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(JoinArmyFragment instance) {

        // Asks the provider on every call; whether the same presenter is returned depends on how
        // it is bound.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(JoinArmyFragment instance, JoinArmyPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
