/*
 * This Dagger component injects MyCompetitionActivity using MyCompetitonModule plus the objects
 * MainComponent exposes, under FragmentScope, and is built from a MainComponent.
 */
package cn.melvirio.garmerix.component;

import cn.melvirio.garmerix.activity.me.MyCompetitionActivity;
import cn.melvirio.garmerix.fragment.FragmentScope;
import cn.melvirio.garmerix.model.MyCompetitonModule;

import dagger.Component;

/**
 * 描述：我的竞赛组建
 */
@FragmentScope
@Component(dependencies = MainComponent.class,modules = MyCompetitonModule.class)
public interface MyCompetitionComponent {
    void inject(MyCompetitionActivity myCompetitionActivity);
}
