/*
 * A Dagger module with two unscoped bindings; each builds a new presenter from the injected
 * ApiModule, one VideoDetailsPresent and one SignPresenter.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.activity.me.presenter.SignPresenter;
import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.VideoDetailsPresent;

import dagger.Module;
import dagger.Provides;

@Module
public class DetailsModel {
    @Provides
    VideoDetailsPresent voideDetailsPresenter(ApiModule module) {
        return new VideoDetailsPresent(module);
    }

    @Provides
    SignPresenter signPresenter(ApiModule module) {
        return new SignPresenter(module);
    }
}
