/*
 * A Dagger module for the main screen. It provides an ApiService created from the shared Retrofit
 * instance, an ApiModule that wraps that service, a MainDataService, and a MainPresenter that also
 * receives the Activity given to the constructor.
 */
package cn.melvirio.garmerix.model;

import android.app.Activity;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.presenter.MainPresenter;
import cn.melvirio.garmerix.service.MainDataService;

import com.garmeRix.baselibrary.base.http.ApiModel;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.service.DataServer;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {

    /**
     * Held for the module's lifetime and passed to every MainPresenter it provides.
     */
    private Activity activity;

    public MainModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    ApiService provideApiService() {
        return RetrofitService.getInstance().init().create(ApiService.class);
    }

    @Provides
    ApiModule provideApiModule(ApiService service) {
        return new ApiModule(service);
    }

    @Provides
    MainDataService provideDataServer() {
        return new MainDataService();
    }

    @Provides
    MainPresenter mainPresenter(ApiModel model, DataServer dataServer) {
        return new MainPresenter(model, activity, dataServer);
    }

}
