/*
 * Builds SplashPresenter from an ApiModel and a DataServer, both injected; since the method is
 * unscoped, each request creates a new presenter.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.presenter.SplashPresenter;

import com.garmeRix.baselibrary.base.http.ApiModel;
import com.garmeRix.baselibrary.service.DataServer;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashModule {

    @Provides
    SplashPresenter providePresent(ApiModel apiModule, DataServer dataServer){
        return new SplashPresenter(apiModule, dataServer);
    }
}
