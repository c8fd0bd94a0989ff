/*
 * Fragment-scoped Dagger component built on MainComponent and LearningRacesModule that injects two
 * fragments and three activities. Dagger picks the inject overload by the argument's static type,
 * so a subclass passed as its parent type gets only the parent's injected fields.
 */
package cn.melvirio.garmerix.fragment.component;

import cn.melvirio.garmerix.activity.CourseDetailsActivity;
import cn.melvirio.garmerix.activity.MilitarySkillActivity;
import cn.melvirio.garmerix.activity.StartQuestionActivity;
import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.fragment.BillboardFragment;
import cn.melvirio.garmerix.fragment.FragmentScope;
import cn.melvirio.garmerix.fragment.LearningRacesFragment;
import cn.melvirio.garmerix.fragment.module.LearningRacesModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainComponent.class, modules = LearningRacesModule.class)
public interface LearningRacesComponent {
    void inject(LearningRacesFragment fragment);

    void inject(MilitarySkillActivity activity);

    void inject(BillboardFragment fragment);

    void inject(CourseDetailsActivity activity);

    void inject(StartQuestionActivity activity);
}
