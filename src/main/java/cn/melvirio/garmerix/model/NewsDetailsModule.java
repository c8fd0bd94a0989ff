/*
 * Dagger module chaining three bindings: an ApiService from RetrofitService, an ApiModule wrapping
 * that service, and a NewsDetailsPresenter wrapping the ApiModule.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.presenter.NewsDetailsPresenter;

import com.garmeRix.baselibrary.base.http.RetrofitService;

import dagger.Provides;

@dagger.Module
public class NewsDetailsModule {

    @Provides
    ApiService provideApiService() {
        // init() runs on the RetrofitService singleton before create() every time this binding is
        // resolved.
        return RetrofitService.getInstance().init().create(ApiService.class);
    }

    @Provides
    ApiModule provideApiModule(ApiService apiService) {
        return new ApiModule(apiService);
    }

    @Provides
    NewsDetailsPresenter newsPrsenter(ApiModule apiModule) {
        return new NewsDetailsPresenter(apiModule);

    }
}
