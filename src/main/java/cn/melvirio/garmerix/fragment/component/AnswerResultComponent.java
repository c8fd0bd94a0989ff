/*
 * Dagger component that injects AnswerResultFragment in fragment scope, drawing shared objects
 * from MainComponent and fragment-specific ones from AnswerResultModule.
 */
package cn.melvirio.garmerix.fragment.component;

import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.fragment.AnswerResultFragment;
import cn.melvirio.garmerix.fragment.FragmentScope;
import cn.melvirio.garmerix.fragment.module.AnswerResultModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainComponent.class, modules = AnswerResultModule.class)
public interface AnswerResultComponent {
    void inject(AnswerResultFragment fragment);
}
