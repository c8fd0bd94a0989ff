/*
 * Fragment-scoped Dagger component that injects WeaponryFragment from MainComponent and
 * WeaponryModule. DaggerWeaponryComponent implements it and creates a new presenter on each inject
 * call.
 */
package cn.melvirio.garmerix.fragment.component;

import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.fragment.FragmentScope;
import cn.melvirio.garmerix.fragment.WeaponryFragment;
import cn.melvirio.garmerix.fragment.module.WeaponryModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainComponent.class, modules = WeaponryModule.class)
public interface WeaponryComponent {
    void inject(WeaponryFragment fragment);
}
