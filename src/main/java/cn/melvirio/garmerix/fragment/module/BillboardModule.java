/*
 * Dagger module supplying BillboardPresenter, each call wrapping the injected ApiModule in a new
 * presenter instance.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.BillboardPresenter;

import dagger.Provides;

@dagger.Module
public class BillboardModule {

    @Provides
    BillboardPresenter providePresent(ApiModule apiModel){
        return new BillboardPresenter(apiModel);
    }
}
