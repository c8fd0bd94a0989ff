/*
 * Fragment-scoped Dagger component that takes its dependencies from MainComponent and
 * FootMarkModule and fills the injected fields of FootmarkFragment.
 */
package cn.melvirio.garmerix.fragment.component;

import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.fragment.FootmarkFragment;
import cn.melvirio.garmerix.fragment.FragmentScope;
import cn.melvirio.garmerix.fragment.module.FootMarkModule;

import dagger.Component;

/**
 * 我的足迹
 */
@FragmentScope
@Component(dependencies = MainComponent.class, modules = FootMarkModule.class)
public interface FootMarkComponent {
    void inject(FootmarkFragment fragment);
}
