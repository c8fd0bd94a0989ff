/*
 * This Dagger component injects EveryDateQuestionActivity from EveryDateQuestionModule bindings
 * combined with MainComponent's provision methods, under FragmentScope. It is built from a
 * MainComponent instance.
 */
package cn.melvirio.garmerix.component;

import cn.melvirio.garmerix.activity.EveryDateQuestionActivity;
import cn.melvirio.garmerix.fragment.FragmentScope;
import cn.melvirio.garmerix.model.EveryDateQuestionModule;

import dagger.Component;

/**
 * 描述：一言一卷组建
 */
@FragmentScope
@Component(dependencies = MainComponent.class,modules = EveryDateQuestionModule.class)
public interface EveryDateQuestionComponent {
    void inject(EveryDateQuestionActivity everyDateQuestionActivity);
}
