/*
 * Supplies presenters to the learning-races and billboard fragments and to the military-skill and
 * course-details activities by writing one presenter into each target's presenter field. Each
 * inject overload calls a private helper, which takes a presenter from a getter. Each getter
 * passes the stored LearningRacesModule and a new ApiModule, wrapping the parent's API service, to
 * a module factory. Nothing is cached between calls, so repeated injections get distinct
 * presenters. Build it through Builder, which requires the MainComponent and creates a default
 * module if none is given.
 */
package cn.melvirio.garmerix.fragment.component;

import cn.melvirio.garmerix.activity.CourseDetailsActivity;
import cn.melvirio.garmerix.activity.CourseDetailsActivity_MembersInjector;
import cn.melvirio.garmerix.activity.MilitarySkillActivity;
import cn.melvirio.garmerix.activity.MilitarySkillActivity_MembersInjector;
import cn.melvirio.garmerix.activity.StartQuestionActivity;
import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.fragment.BillboardFragment;
import cn.melvirio.garmerix.fragment.BillboardFragment_MembersInjector;
import cn.melvirio.garmerix.fragment.LearningRacesFragment;
import cn.melvirio.garmerix.fragment.LearningRacesFragment_MembersInjector;
import cn.melvirio.garmerix.fragment.module.LearningRacesModule;
import cn.melvirio.garmerix.fragment.module.LearningRacesModule_ProvideBillPreFactory;
import cn.melvirio.garmerix.fragment.module.LearningRacesModule_ProvideCourseFactory;
import cn.melvirio.garmerix.fragment.module.LearningRacesModule_ProvideMilitaryFactory;
import cn.melvirio.garmerix.fragment.module.LearningRacesModule_ProvidePresentFactory;
import cn.melvirio.garmerix.fragment.presenter.BillboardPresenter;
import cn.melvirio.garmerix.fragment.presenter.LearningRacesPresenter;
import cn.melvirio.garmerix.fragment.presenter.MilitarySkillPresenter;
import cn.melvirio.garmerix.presenter.CoursePresenter;

import dagger.internal.Preconditions;

public final class DaggerLearningRacesComponent implements LearningRacesComponent {
  /**
   * Source of the API service, asked on every injection rather than once at build time.
   */
  private final MainComponent mainComponent;

  /**
   * Shared by all four presenter factories, so any state this module holds is seen by every
   * presenter it produces.
   */
  private final LearningRacesModule learningRacesModule;

  private DaggerLearningRacesComponent(LearningRacesModule learningRacesModuleParam,
      MainComponent mainComponentParam) {
    this.mainComponent = mainComponentParam;
    this.learningRacesModule = learningRacesModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new ApiModule per call. If provideApi returns null, a NullPointerException with this
   * message stops the injection before any presenter exists.
   */
  private ApiModule getApiModule() {
    return new ApiModule(Preconditions.checkNotNull(mainComponent.provideApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private LearningRacesPresenter getLearningRacesPresenter() {
    return LearningRacesModule_ProvidePresentFactory.providePresent(learningRacesModule, getApiModule());
  }

  private BillboardPresenter getBillboardPresenter() {
    return LearningRacesModule_ProvideBillPreFactory.provideBillPre(learningRacesModule, getApiModule());
  }

  private MilitarySkillPresenter getMilitarySkillPresenter() {
    return LearningRacesModule_ProvideMilitaryFactory.provideMilitary(learningRacesModule, getApiModule());
  }

  private CoursePresenter getCoursePresenter() {
    return LearningRacesModule_ProvideCourseFactory.provideCourse(learningRacesModule, getApiModule());
  }

  @Override
  public void inject(LearningRacesFragment fragment) {
    injectLearningRacesFragment(fragment);
  }

  @Override
  public void inject(BillboardFragment fragment) {
    injectBillboardFragment(fragment);
  }

  /**
   * Returns without setting anything on the activity, so this component supplies it no presenter.
   */
  @Override
  public void inject(StartQuestionActivity activity) {
  }

  @Override
  public void inject(MilitarySkillActivity activity) {
    injectMilitarySkillActivity(activity);
  }

  @Override
  public void inject(CourseDetailsActivity activity) {
    injectCourseDetailsActivity(activity);
  }

  /**
   * Sets the fragment's presenter field through its members injector and returns the same
   * instance, which the public inject method ignores.
   */
  private LearningRacesFragment injectLearningRacesFragment(LearningRacesFragment instance) {
    LearningRacesFragment_MembersInjector.injectMPresenter(instance, getLearningRacesPresenter());
    return instance;
  }

  private BillboardFragment injectBillboardFragment(BillboardFragment instance) {
    BillboardFragment_MembersInjector.injectMPresenter(instance, getBillboardPresenter());
    return instance;
  }

  private MilitarySkillActivity injectMilitarySkillActivity(MilitarySkillActivity instance) {
    MilitarySkillActivity_MembersInjector.injectMPresenter(instance, getMilitarySkillPresenter());
    return instance;
  }

  private CourseDetailsActivity injectCourseDetailsActivity(CourseDetailsActivity instance) {
    CourseDetailsActivity_MembersInjector.injectMPresenter(instance, getCoursePresenter());
    return instance;
  }

  public static final class Builder {
    private LearningRacesModule learningRacesModule;

    private MainComponent mainComponent;

    private Builder() {
    }

    /**
     * Rejects null with a NullPointerException instead of treating it as a request for the default
     * module.
     */
    public Builder learningRacesModule(LearningRacesModule learningRacesModule) {
      this.learningRacesModule = Preconditions.checkNotNull(learningRacesModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    /**
     * Fills in a new LearningRacesModule when none was set, then fails with an
     * IllegalStateException if no MainComponent was given. For example, builder().build() throws,
     * while builder().mainComponent(m).build() succeeds with a default module.
     */
    public LearningRacesComponent build() {
      if (learningRacesModule == null) {
        this.learningRacesModule = new LearningRacesModule();
      }
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new DaggerLearningRacesComponent(learningRacesModule, mainComponent);
    }
  }
}
