/*
 * Fragment-scoped Dagger component that injects PracticeFragment from MainComponent and
 * PracticeModule. HomeComponent can inject the same fragment from HomeModule instead.
 */
package cn.melvirio.garmerix.fragment.component;

import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.fragment.FragmentScope;
import cn.melvirio.garmerix.fragment.PracticeFragment;
import cn.melvirio.garmerix.fragment.module.PracticeModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainComponent.class, modules = PracticeModule.class)
public interface PracticeComponent {
    void inject(PracticeFragment fragment);
}
