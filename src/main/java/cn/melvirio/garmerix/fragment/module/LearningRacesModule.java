/*
 * Dagger module with four provider methods, each returning a new presenter built around the
 * injected ApiModule. BillboardPresenter is also supplied by BillboardModule through an identical
 * constructor call, so both modules produce the same kind of presenter from the same input.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.BillboardPresenter;
import cn.melvirio.garmerix.fragment.presenter.LearningRacesPresenter;
import cn.melvirio.garmerix.fragment.presenter.MilitarySkillPresenter;
import cn.melvirio.garmerix.presenter.CoursePresenter;

import dagger.Provides;

@dagger.Module
public class LearningRacesModule {

    @Provides
    LearningRacesPresenter providePresent(ApiModule module) {
        return new LearningRacesPresenter(module);
    }

    @Provides
    BillboardPresenter provideBillPre(ApiModule module) {
        return new BillboardPresenter(module);
    }

    @Provides
    MilitarySkillPresenter provideMilitary(ApiModule module) {
        return new MilitarySkillPresenter(module);
    }

    @Provides
    CoursePresenter provideCourse(ApiModule module){
        return new CoursePresenter(module);
    }
}
