/*
 * Declares the fragment-scoped component that takes its ApiService from MainComponent, uses
 * FollowModule for the presenter, and injects a FollowFragment.
 */
package cn.melvirio.garmerix.follow.adapter;

import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.follow.FollowFragment;
import cn.melvirio.garmerix.follow.module.FollowModule;
import cn.melvirio.garmerix.fragment.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = {MainComponent.class}
        , modules = {FollowModule.class})
public interface FollowComponent {
    void  inject(FollowFragment followFragment);
}
