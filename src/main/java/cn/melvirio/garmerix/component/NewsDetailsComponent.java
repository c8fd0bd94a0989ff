/*
 * This Dagger component injects NewsDetailsActivity from NewsDetailsModule. Unlike the
 * FragmentScope components built on MainComponent, it depends directly on ApplicationComponent, so
 * its builder needs that instead.
 */
package cn.melvirio.garmerix.component;

import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.fragment.FragmentScope;
import cn.melvirio.garmerix.model.NewsDetailsModule;

import com.garmeRix.baselibrary.component.ApplicationComponent;

import dagger.Component;

/**
 * 描述：时事新闻的组件
 */
@FragmentScope
@Component(dependencies = ApplicationComponent.class,modules = NewsDetailsModule.class)
public interface NewsDetailsComponent {
    void inject(NewsDetailsActivity newsDetailsActivity);
}
