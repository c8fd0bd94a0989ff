/*
 * Singleton-scoped Dagger component built from ApplicationModule. Its methods expose app-wide
 * objects (the Application, DataServer, status bar helper, header service, image loader and API
 * model), so everything using this component shares them.
 */
package com.garmeRix.baselibrary.component;

import android.app.Application;

import com.garmeRix.baselibrary.Utils.StatusBarUtils;
import com.garmeRix.baselibrary.base.http.ApiModel;
import com.garmeRix.baselibrary.models.model.ApplicationModule;
import com.garmeRix.baselibrary.service.DataServer;
import com.garmeRix.baselibrary.service.HeaderService;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    Application application();

    DataServer provideHeater();

    StatusBarUtils provideBar();

    HeaderService provideHeader();

    ImageLoader provideImage();

    ApiModel provideModel();

    void inject(Application app);

}
