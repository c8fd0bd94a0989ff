/*
 * Fragment-scoped Dagger component that uses MainComponent and MeModule to fill MeFragment's
 * injected fields through its single inject method.
 */
package cn.melvirio.garmerix.fragment.component;

import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.fragment.FragmentScope;
import cn.melvirio.garmerix.fragment.MeFragment;
import cn.melvirio.garmerix.fragment.module.MeModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainComponent.class, modules = MeModule.class)
public interface MeComponent {
    void inject(MeFragment fragment);
}
