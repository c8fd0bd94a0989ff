/*
 * Dagger module with six provider methods, each returning a new presenter constructed around the
 * injected ApiModule. ApplyNowPresenter comes from the fragment presenter package and the other
 * five from the presenter package, so a component gets both groups from this one module.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.ApplyNowPresenter;
import cn.melvirio.garmerix.presenter.ApplyAnswerPresenter;
import cn.melvirio.garmerix.presenter.ApplyDetailsPresenter;
import cn.melvirio.garmerix.presenter.LearningFilesPresenter;
import cn.melvirio.garmerix.presenter.VoteDetailsPresenter;
import cn.melvirio.garmerix.presenter.VotePlayerDetailsPresenter;

import dagger.Provides;

@dagger.Module
public class LearningModule {

    @Provides
    ApplyNowPresenter provideAppPresenter(ApiModule module) {
        return new ApplyNowPresenter(module);
    }

    @Provides
    ApplyDetailsPresenter provideADetails(ApiModule module) {
        return new ApplyDetailsPresenter(module);
    }

    @Provides
    LearningFilesPresenter provideLearning(ApiModule module) {
        return new LearningFilesPresenter(module);
    }

    @Provides
    VoteDetailsPresenter provideVote(ApiModule module) {
        return new VoteDetailsPresenter(module);
    }

    @Provides
    VotePlayerDetailsPresenter provideVotePlayer(ApiModule module) {
        return new VotePlayerDetailsPresenter(module);
    }

    /**
     * Unlike its siblings, this method's name lacks the provide prefix. That changes only the name
     * of its factory class, not the binding it contributes.
     */
    @Provides
    ApplyAnswerPresenter applyAnswerPresenter(ApiModule module) {
        return new ApplyAnswerPresenter(module);
    }
}
