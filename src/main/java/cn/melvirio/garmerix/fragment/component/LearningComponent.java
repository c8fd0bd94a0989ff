/*
 * Dagger component scoped with FragmentScope whose graph comes from MainComponent and
 * LearningModule. It fills the injected fields of three fragments and six activities. Any
 * LearningModule binding marked FragmentScope is shared by every target injected through the same
 * component instance.
 */
package cn.melvirio.garmerix.fragment.component;

import cn.melvirio.garmerix.activity.ApplyAnswerActivity;
import cn.melvirio.garmerix.activity.ApplyDetailsActivity;
import cn.melvirio.garmerix.activity.LearningFilesActivity;
import cn.melvirio.garmerix.activity.LearningFilesDetalisActivity;
import cn.melvirio.garmerix.activity.VoteDetailsActivity;
import cn.melvirio.garmerix.activity.VotePlayerDetailsActivity;
import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.fragment.ApplyNowFragment;
import cn.melvirio.garmerix.fragment.EventReviewFragment;
import cn.melvirio.garmerix.fragment.FragmentScope;
import cn.melvirio.garmerix.fragment.RealtimeFragment;
import cn.melvirio.garmerix.fragment.module.LearningModule;

import dagger.Component;

@Component(dependencies = MainComponent.class, modules = LearningModule.class)
@FragmentScope
public interface LearningComponent {
    void inject(ApplyNowFragment fragment);

    void inject(EventReviewFragment fragment);

    void inject(RealtimeFragment fragment);

    /**
     * Activities are injected here too, even though the scope is named for fragments. Dagger
     * chooses each overload by the argument's static type at compile time.
     */
    void inject(LearningFilesActivity activity);

    void inject(ApplyAnswerActivity activity);
    void inject(VoteDetailsActivity activity);
    void inject(VotePlayerDetailsActivity activity);
    void inject(ApplyDetailsActivity activity);
    void inject(LearningFilesDetalisActivity activity);
}
