/*
 * Fragment-scoped Dagger component that depends on MainComponent and uses BaseRefreshModule,
 * offering member injection for BaseRefreshFragment and HotNewFragment.
 */
package cn.melvirio.garmerix.component;

import cn.melvirio.garmerix.fragment.BaseRefreshFragment;
import cn.melvirio.garmerix.fragment.FragmentScope;
import cn.melvirio.garmerix.fragment.HotNewFragment;
import cn.melvirio.garmerix.model.BaseRefreshModule;

import dagger.Component;

/**
 * Presenter bindings scoped with FragmentScope are cached once per component instance, as the
 * DoubleCheck wrapper in DaggerBaseRefreshComponent shows.
 */
@FragmentScope
@Component(dependencies = MainComponent.class, modules = BaseRefreshModule.class)
public interface BaseRefreshComponent {

    void inject(BaseRefreshFragment baseRefreshFragment);

    void inject(HotNewFragment hotNewFragment);
}
