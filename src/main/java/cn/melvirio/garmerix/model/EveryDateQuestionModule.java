/*
 * A Dagger module whose single @Provides method builds a new EveryDateQuestionPresenter from the
 * injected ApiModule each time it is requested.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.ApplyAnswerPresenter;
import cn.melvirio.garmerix.presenter.EveryDateQuestionPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class EveryDateQuestionModule {

    @Provides
    EveryDateQuestionPresenter providePresenter(ApiModule service) {
        return new EveryDateQuestionPresenter(service);
    }

    ApplyAnswerPresenter applyAnswerPresenter(ApiModule service) {
        return new ApplyAnswerPresenter(service);
    }

}
