/*
 * This Dagger component, scoped to MainScope and built on ApplicationComponent, injects
 * SplashActivity and AboutMeActivity from SplashModule, and both overloads get a presenter built
 * the same way.
 */
package cn.melvirio.garmerix.component;

import cn.melvirio.garmerix.SplashActivity;
import cn.melvirio.garmerix.activity.AboutMeActivity;
import cn.melvirio.garmerix.fragment.module.SplashModule;

import com.garmeRix.baselibrary.component.ApplicationComponent;

import dagger.Component;

/**
 * 描述：闪屏页的组件类
 */
@MainScope
@Component(dependencies = ApplicationComponent.class,modules = SplashModule.class)
public interface SplashComponent {
    void inject(SplashActivity splashActivity);
    void inject(AboutMeActivity aboutMeActivity);
}
