/*
 * Dagger module that supplies FootMarkPresenter, returning a newly constructed presenter every
 * time the binding is requested.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.FootMarkPresenter;

import dagger.Provides;

@dagger.Module
public class FootMarkModule {

    @Provides
    FootMarkPresenter providePresent(ApiModule module){
        return new FootMarkPresenter();
    }

}
