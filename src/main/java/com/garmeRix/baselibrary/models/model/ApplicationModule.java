/*
 * Supplies the application-wide objects for a Dagger graph: the Application (bound both as itself
 * and as Context), a Retrofit-created API, an ApiModel wrapping that API, the shared DataServer,
 * and new StatusBarUtils, HeaderService and ImageLoader instances. Every provider is marked
 * @Singleton, so a component with that scope calls each one at most once and reuses the result.
 */
package com.garmeRix.baselibrary.models.model;

import android.app.Application;
import android.content.Context;

import com.garmeRix.baselibrary.Utils.StatusBarUtils;
import com.garmeRix.baselibrary.base.http.API;
import com.garmeRix.baselibrary.base.http.ApiModel;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.service.DataServer;
import com.garmeRix.baselibrary.service.HeaderService;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {
    protected final Application mApplication;

    public ApplicationModule(Application application) {
        this.mApplication = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return mApplication;
    }

    @Provides
    @Singleton
    API provideAPI() {
        return RetrofitService.getInstance().init().create(API.class);
    }

    @Provides
    @Singleton
    ApiModel provideShaoHuaDiModel(API api) {
        // Dagger passes in the API from provideAPI, so in a singleton-scoped component the model
        // and every other consumer share one API object.
        return new ApiModel(api);
    }

    @Provides
    @Singleton
    DataServer provideDataServer() {
        return DataServer.getSingleton();
    }

    @Provides
    @Singleton
    StatusBarUtils provideStatusBar() {
        return new StatusBarUtils();
    }

    @Provides
    @Singleton
    HeaderService provideService() {
        return new HeaderService();
    }

    @Provides
    @Singleton
    ImageLoader provideImage() {
        return new ImageLoader();
    }
}
