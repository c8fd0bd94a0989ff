/*
 * Builds a new WeaponryPresenter around the injected ApiModule for each unscoped request.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.WeaponryPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class WeaponryModule {

    @Provides
    WeaponryPresenter providePresent(ApiModule apiModule){
        return new WeaponryPresenter(apiModule);
    }
}
