/*
 * Dagger module that supplies AnswerResultPresenter, building a new one around the injected
 * ApiModule on each call.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.AnswerResultPresenter;

import dagger.Provides;

@dagger.Module
public class AnswerResultModule {

    @Provides
    AnswerResultPresenter providePresent(ApiModule module){
        return new AnswerResultPresenter(module);
    }
}
