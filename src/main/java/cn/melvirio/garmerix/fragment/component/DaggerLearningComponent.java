/*
 * Supplies presenters to the apply, learning-file and vote screens declared in LearningComponent
 * by writing one presenter into each target's presenter field. Each public inject overload routes
 * to a private helper, which asks a getter for its presenter. Each getter wraps the API service
 * from the parent MainComponent in a new ApiModule and passes it, with the stored LearningModule,
 * to a module factory method. Nothing is cached, so every injection builds a new ApiModule and a
 * new presenter. Instances come only from Builder, which requires the MainComponent.
 */
package cn.melvirio.garmerix.fragment.component;

import cn.melvirio.garmerix.activity.ApplyAnswerActivity;
import cn.melvirio.garmerix.activity.ApplyAnswerActivity_MembersInjector;
import cn.melvirio.garmerix.activity.ApplyDetailsActivity;
import cn.melvirio.garmerix.activity.ApplyDetailsActivity_MembersInjector;
import cn.melvirio.garmerix.activity.LearningFilesActivity;
import cn.melvirio.garmerix.activity.LearningFilesActivity_MembersInjector;
import cn.melvirio.garmerix.activity.LearningFilesDetalisActivity;
import cn.melvirio.garmerix.activity.LearningFilesDetalisActivity_MembersInjector;
import cn.melvirio.garmerix.activity.VoteDetailsActivity;
import cn.melvirio.garmerix.activity.VoteDetailsActivity_MembersInjector;
import cn.melvirio.garmerix.activity.VotePlayerDetailsActivity;
import cn.melvirio.garmerix.activity.VotePlayerDetailsActivity_MembersInjector;
import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.fragment.ApplyNowFragment;
import cn.melvirio.garmerix.fragment.ApplyNowFragment_MembersInjector;
import cn.melvirio.garmerix.fragment.EventReviewFragment;
import cn.melvirio.garmerix.fragment.RealtimeFragment;
import cn.melvirio.garmerix.fragment.module.LearningModule;
import cn.melvirio.garmerix.fragment.module.LearningModule_ApplyAnswerPresenterFactory;
import cn.melvirio.garmerix.fragment.module.LearningModule_ProvideADetailsFactory;
import cn.melvirio.garmerix.fragment.module.LearningModule_ProvideAppPresenterFactory;
import cn.melvirio.garmerix.fragment.module.LearningModule_ProvideLearningFactory;
import cn.melvirio.garmerix.fragment.module.LearningModule_ProvideVoteFactory;
import cn.melvirio.garmerix.fragment.module.LearningModule_ProvideVotePlayerFactory;
import cn.melvirio.garmerix.fragment.presenter.ApplyNowPresenter;
import cn.melvirio.garmerix.presenter.ApplyAnswerPresenter;
import cn.melvirio.garmerix.presenter.ApplyDetailsPresenter;
import cn.melvirio.garmerix.presenter.LearningFilesPresenter;
import cn.melvirio.garmerix.presenter.VoteDetailsPresenter;
import cn.melvirio.garmerix.presenter.VotePlayerDetailsPresenter;

import dagger.internal.Preconditions;

public final class DaggerLearningComponent implements LearningComponent {
  /**
   * Parent graph that supplies the API service. It is asked again on every injection, not once
   * when the component is built.
   */
  private final MainComponent mainComponent;

  /**
   * Passed to every factory call. It is either the module given to the builder or a default one
   * created in build.
   */
  private final LearningModule learningModule;

  private DaggerLearningComponent(LearningModule learningModuleParam,
      MainComponent mainComponentParam) {
    this.mainComponent = mainComponentParam;
    this.learningModule = learningModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls provideApi on each invocation and wraps the result in a new ApiModule, so no two
   * presenters share an ApiModule instance. A null from provideApi fails here with a
   * NullPointerException carrying this message, before any presenter is built.
   */
  private ApiModule getApiModule() {
    return new ApiModule(Preconditions.checkNotNull(mainComponent.provideApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private ApplyNowPresenter getApplyNowPresenter() {
    return LearningModule_ProvideAppPresenterFactory.provideAppPresenter(learningModule, getApiModule());
  }

  private ApplyDetailsPresenter getApplyDetailsPresenter() {
    return LearningModule_ProvideADetailsFactory.provideADetails(learningModule, getApiModule());
  }

  /**
   * Serves both LearningFilesDetalisActivity and LearningFilesActivity, but each injection still
   * gets its own presenter instance.
   */
  private LearningFilesPresenter getLearningFilesPresenter() {
    return LearningModule_ProvideLearningFactory.provideLearning(learningModule, getApiModule());
  }

  private VoteDetailsPresenter getVoteDetailsPresenter() {
    return LearningModule_ProvideVoteFactory.provideVote(learningModule, getApiModule());
  }

  private VotePlayerDetailsPresenter getVotePlayerDetailsPresenter() {
    return LearningModule_ProvideVotePlayerFactory.provideVotePlayer(learningModule, getApiModule());
  }

  private ApplyAnswerPresenter getApplyAnswerPresenter() {
    return LearningModule_ApplyAnswerPresenterFactory.applyAnswerPresenter(learningModule, getApiModule());
  }

  @Override
  public void inject(ApplyNowFragment fragment) {
    injectApplyNowFragment(fragment);
  }

  /**
   * Returns without touching the fragment, so no presenter or other member is written by this
   * component.
   */
  @Override
  public void inject(RealtimeFragment fragment) {
  }

  /**
   * Like the RealtimeFragment overload, this writes nothing into the fragment.
   */
  @Override
  public void inject(EventReviewFragment fragment) {
  }

  @Override
  public void inject(ApplyDetailsActivity activity) {
    injectApplyDetailsActivity(activity);
  }

  @Override
  public void inject(LearningFilesDetalisActivity activity) {
    injectLearningFilesDetalisActivity(activity);
  }

  @Override
  public void inject(VoteDetailsActivity activity) {
    injectVoteDetailsActivity(activity);
  }

  @Override
  public void inject(VotePlayerDetailsActivity activity) {
    injectVotePlayerDetailsActivity(activity);
  }

  @Override
  public void inject(LearningFilesActivity activity) {
    injectLearningFilesActivity(activity);
  }

  @Override
  public void inject(ApplyAnswerActivity activity) {
    injectApplyAnswerActivity(activity);
  }

  /**
   * Writes the presenter straight into the fragment's presenter field through its members
   * injector. The helper returns its argument, and the public inject method ignores that return
   * value.
   */
  private ApplyNowFragment injectApplyNowFragment(ApplyNowFragment instance) {
    ApplyNowFragment_MembersInjector.injectMPresenter(instance, getApplyNowPresenter());
    return instance;
  }

  private ApplyDetailsActivity injectApplyDetailsActivity(ApplyDetailsActivity instance) {
    ApplyDetailsActivity_MembersInjector.injectMPresenter(instance, getApplyDetailsPresenter());
    return instance;
  }

  private LearningFilesDetalisActivity injectLearningFilesDetalisActivity(
      LearningFilesDetalisActivity instance) {
    // Same presenter type as the LearningFilesActivity helper below, built by the same getter.
    LearningFilesDetalisActivity_MembersInjector.injectMPresenter(instance, getLearningFilesPresenter());
    return instance;
  }

  private VoteDetailsActivity injectVoteDetailsActivity(VoteDetailsActivity instance) {
    VoteDetailsActivity_MembersInjector.injectMPresenter(instance, getVoteDetailsPresenter());
    return instance;
  }

  private VotePlayerDetailsActivity injectVotePlayerDetailsActivity(
      VotePlayerDetailsActivity instance) {
    VotePlayerDetailsActivity_MembersInjector.injectMPresenter(instance, getVotePlayerDetailsPresenter());
    return instance;
  }

  private LearningFilesActivity injectLearningFilesActivity(LearningFilesActivity instance) {
    LearningFilesActivity_MembersInjector.injectMPresenter(instance, getLearningFilesPresenter());
    return instance;
  }

  private ApplyAnswerActivity injectApplyAnswerActivity(ApplyAnswerActivity instance) {
    ApplyAnswerActivity_MembersInjector.injectMPresenter(instance, getApplyAnswerPresenter());
    return instance;
  }

  public static final class Builder {
    private LearningModule learningModule;

    private MainComponent mainComponent;

    private Builder() {
    }

    /**
     * A null module fails at once with a NullPointerException; it is not read as a request for the
     * default.
     */
    public Builder learningModule(LearningModule learningModule) {
      this.learningModule = Preconditions.checkNotNull(learningModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    /**
     * A missing LearningModule is replaced by a new default one, but a missing MainComponent fails
     * with an IllegalStateException, because the API service cannot be reached without it.
     * Example: builder().mainComponent(m).build() succeeds and uses new LearningModule(), while
     * builder().learningModule(x).build() throws.
     */
    public LearningComponent build() {
      if (learningModule == null) {
        this.learningModule = new LearningModule();
      }
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new DaggerLearningComponent(learningModule, mainComponent);
    }
  }
}
