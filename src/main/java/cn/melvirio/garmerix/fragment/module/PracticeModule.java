/*
 * Builds a new PracticePresenter around the injected ApiModule for each unscoped request.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.PracticePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PracticeModule {

    @Provides
    PracticePresenter providePresent(ApiModule module){
        return new PracticePresenter(module);
    }
}
