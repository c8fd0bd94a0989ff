/*
 * Fragment-scoped Dagger component over MainComponent and MartialModule that injects the three
 * martial fragments. Each fragment needs its own overload because Dagger injects only the members
 * of the declared parameter type.
 */
package cn.melvirio.garmerix.fragment.component;

import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.fragment.FragmentScope;
import cn.melvirio.garmerix.fragment.martial.AlwaysArmsFragment;
import cn.melvirio.garmerix.fragment.martial.JoinArmyFragment;
import cn.melvirio.garmerix.fragment.martial.MilitiaMienFragment;
import cn.melvirio.garmerix.fragment.module.MartialModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainComponent.class, modules = MartialModule.class)
public interface MartialComponent {
    void inject(AlwaysArmsFragment fragment);
    void inject(JoinArmyFragment fragment);
    void inject(MilitiaMienFragment fragment);
}
