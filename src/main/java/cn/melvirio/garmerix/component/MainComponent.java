/*
 * This Dagger component, scoped to MainScope, injects MainActivity using MainModule, with
 * ApplicationComponent as its parent.
 */
package cn.melvirio.garmerix.component;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.model.MainModule;
import cn.melvirio.garmerix.service.MainDataService;

import com.garmeRix.baselibrary.Utils.StatusBarUtils;
import com.garmeRix.baselibrary.component.ApplicationComponent;
import com.garmeRix.baselibrary.service.DataServer;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import dagger.Component;

@MainScope
@Component(dependencies = ApplicationComponent.class,modules = MainModule.class)
public interface MainComponent {
    void inject(MainActivity mainActivity);

    /**
     * The five provision methods below are all that dependent components can draw from
     * MainComponent; any binding not listed here stays invisible to them.
     */
    MainDataService provideMainServer();

    ApiService provideApi();

    ImageLoader provideImage();

    DataServer provideHeater();

    StatusBarUtils provideBar();
}
