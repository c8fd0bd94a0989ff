/*
 * Fills the presenter field of each supported screen when that screen is passed to one of the
 * inject overloads. Each call runs from inject to a private inject helper, which asks a getter for
 * a presenter. The getter wraps the API object from the parent MainComponent in a new ApiModule
 * and passes it, with the shared MyCentModule, to the matching static factory method. Nothing is
 * cached, so every injection builds a new ApiModule and a new presenter. The two shared fields are
 * set once by the Builder, which must be given a MainComponent before build() is called.
 */
package cn.melvirio.garmerix.component;

import cn.melvirio.garmerix.activity.BenefitDetailsActivity;
import cn.melvirio.garmerix.activity.BenefitDetailsActivity_MembersInjector;
import cn.melvirio.garmerix.activity.BenefitPayActivity;
import cn.melvirio.garmerix.activity.BenefitPayActivity_MembersInjector;
import cn.melvirio.garmerix.activity.DrillResultsActivity;
import cn.melvirio.garmerix.activity.DrillResultsActivity_MembersInjector;
import cn.melvirio.garmerix.activity.EducationDetailsActivity;
import cn.melvirio.garmerix.activity.EducationDetailsActivity_MembersInjector;
import cn.melvirio.garmerix.activity.MediaDetailsActivity;
import cn.melvirio.garmerix.activity.MediaDetailsActivity_MembersInjector;
import cn.melvirio.garmerix.activity.MediaOrganizationActivity;
import cn.melvirio.garmerix.activity.MediaOrganizationActivity_MembersInjector;
import cn.melvirio.garmerix.activity.MilitaryCourseActivity;
import cn.melvirio.garmerix.activity.MilitaryCourseActivity_MembersInjector;
import cn.melvirio.garmerix.activity.MyScoreActivity;
import cn.melvirio.garmerix.activity.MyScoreActivity_MembersInjector;
import cn.melvirio.garmerix.activity.PoliticalEducationActivity;
import cn.melvirio.garmerix.activity.PoliticalEducationActivity_MembersInjector;
import cn.melvirio.garmerix.activity.PracticeActivity;
import cn.melvirio.garmerix.activity.PracticeActivity_MembersInjector;
import cn.melvirio.garmerix.activity.SearchActivity;
import cn.melvirio.garmerix.activity.SearchActivity_MembersInjector;
import cn.melvirio.garmerix.activity.SettingActivity;
import cn.melvirio.garmerix.activity.SettingActivity_MembersInjector;
import cn.melvirio.garmerix.activity.UplodaResultsActivity;
import cn.melvirio.garmerix.activity.UplodaResultsActivity_MembersInjector;
import cn.melvirio.garmerix.activity.UserInfoActivity;
import cn.melvirio.garmerix.activity.UserInfoActivity_MembersInjector;
import cn.melvirio.garmerix.activity.me.InviteFriendsActivity;
import cn.melvirio.garmerix.activity.me.InviteFriendsActivity_MembersInjector;
import cn.melvirio.garmerix.activity.me.MyAdmireActivity;
import cn.melvirio.garmerix.activity.me.MyAdmireActivity_MembersInjector;
import cn.melvirio.garmerix.activity.me.MyEstimateActivity;
import cn.melvirio.garmerix.activity.me.MyEstimateActivity_MembersInjector;
import cn.melvirio.garmerix.activity.me.MyPraiseActivity;
import cn.melvirio.garmerix.activity.me.MyPraiseActivity_MembersInjector;
import cn.melvirio.garmerix.activity.me.SystemActivity;
import cn.melvirio.garmerix.activity.me.SystemActivity_MembersInjector;
import cn.melvirio.garmerix.activity.me.UserTrainActivity;
import cn.melvirio.garmerix.activity.me.UserTrainActivity_MembersInjector;
import cn.melvirio.garmerix.activity.me.collect.CollectContentFragment;
import cn.melvirio.garmerix.activity.me.collect.CollectContentFragment_MembersInjector;
import cn.melvirio.garmerix.activity.me.collect.MyCollectActivity;
import cn.melvirio.garmerix.activity.me.collect.MyCollectActivity_MembersInjector;
import cn.melvirio.garmerix.activity.me.presenter.AdmirePresenter;
import cn.melvirio.garmerix.activity.me.presenter.CollectContentPresenter;
import cn.melvirio.garmerix.activity.me.presenter.CollectPresenter;
import cn.melvirio.garmerix.activity.me.presenter.EstimatePresenter;
import cn.melvirio.garmerix.activity.me.presenter.InviteFriendsPresenter;
import cn.melvirio.garmerix.activity.me.presenter.MyPraisePresenter;
import cn.melvirio.garmerix.activity.me.presenter.SignPresenter;
import cn.melvirio.garmerix.activity.me.presenter.SystemPresenter;
import cn.melvirio.garmerix.activity.me.presenter.UserTrainPresnter;
import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.model.MyCentModule;
import cn.melvirio.garmerix.model.MyCentModule_AdmirePresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_BenefitDetailsPresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_BenefitPayPresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_CollectContentPresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_CollectPresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_DrillResultsPresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_EducationDetailsPresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_EstimatePresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_InvitePresenFactory;
import cn.melvirio.garmerix.model.MyCentModule_MediaDetailsPresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_MediaPresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_MilitaryCoursePresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_MyPraisePresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_MyScorePresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_PoliticalEducationPresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_PracticePresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_SearchPresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_SignPresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_SystemPresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_UploadPresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_UserInfoPresenterFactory;
import cn.melvirio.garmerix.model.MyCentModule_UserTrainPresnterFactory;
import cn.melvirio.garmerix.presenter.BenefitDetailsPresenter;
import cn.melvirio.garmerix.presenter.BenefitPayPresenter;
import cn.melvirio.garmerix.presenter.DrillResultsPresenter;
import cn.melvirio.garmerix.presenter.EducationDetailsPresenter;
import cn.melvirio.garmerix.presenter.MediaDetailsPresenter;
import cn.melvirio.garmerix.presenter.MediaOrganizationPresenter;
import cn.melvirio.garmerix.presenter.MilitaryCoursePresenter;
import cn.melvirio.garmerix.presenter.MyScorePresenter;
import cn.melvirio.garmerix.presenter.PoliticalEducationPresenter;
import cn.melvirio.garmerix.presenter.PracticePresenter;
import cn.melvirio.garmerix.presenter.SearchPresenter;
import cn.melvirio.garmerix.presenter.UploadPresenter;
import cn.melvirio.garmerix.presenter.UserInfoPresenter;

import dagger.internal.Preconditions;

public final class DaggerMyCentComponent implements MyCentComponent {
  /**
   * Parent component that supplies the API object through provideApi(). It is never null here,
   * because the constructor is private and only Builder.build() calls it, after
   * checkBuilderRequirement has rejected a missing value.
   */
  private final MainComponent mainComponent;

  /**
   * Module handed to every presenter factory below. Builder.build() puts a default instance here
   * when none was supplied, so this field is never null.
   */
  private final MyCentModule myCentModule;

  /**
   * Only reachable from Builder.build(), which has already checked both arguments. The parameter
   * order (module first, parent second) must match the call in build().
   */
  private DaggerMyCentComponent(MyCentModule myCentModuleParam, MainComponent mainComponent) {
    this.mainComponent = mainComponent;
    this.myCentModule = myCentModuleParam;
  }

  /**
   * Entry point for callers. They set mainComponent (required) and optionally myCentModule on the
   * returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new ApiModule on every call rather than keeping one, so each presenter below gets its
   * own wrapper around whatever provideApi() returns. If provideApi() returns null, checkNotNull
   * throws NullPointerException with the given message before any presenter is made.
   */
  private ApiModule getApiModule() {
    return new ApiModule(
        Preconditions.checkNotNull(
            mainComponent.provideApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Every presenter getter follows the same steps. It calls getApiModule() first, which evaluates
   * the argument and may throw, then passes that ApiModule and the shared myCentModule to one
   * static factory method. Calling a getter twice yields two separately built presenters, since no
   * result is stored.
   */
  private MediaOrganizationPresenter getMediaOrganizationPresenter() {
    return MyCentModule_MediaPresenterFactory.MediaPresenter(myCentModule, getApiModule());
  }

  private UserInfoPresenter getUserInfoPresenter() {
    return MyCentModule_UserInfoPresenterFactory.userInfoPresenter(myCentModule, getApiModule());
  }

  /**
   * Result type comes from the me.presenter package, while others such as
   * MediaOrganizationPresenter come from the presenter package. The import list decides which
   * class each getter returns.
   */
  private InviteFriendsPresenter getInviteFriendsPresenter() {
    return MyCentModule_InvitePresenFactory.InvitePresen(myCentModule, getApiModule());
  }

  /**
   * SignPresenter is only used by injectSettingActivity below, not by a screen with a matching
   * name.
   */
  private SignPresenter getSignPresenter() {
    return MyCentModule_SignPresenterFactory.signPresenter(myCentModule, getApiModule());
  }

  private MediaDetailsPresenter getMediaDetailsPresenter() {
    return MyCentModule_MediaDetailsPresenterFactory.mediaDetailsPresenter(
        myCentModule, getApiModule());
  }

  private MyScorePresenter getMyScorePresenter() {
    return MyCentModule_MyScorePresenterFactory.myScorePresenter(myCentModule, getApiModule());
  }

  /**
   * Type and factory names are spelled "Presnter" and must stay that way to match the imported
   * classes.
   */
  private UserTrainPresnter getUserTrainPresnter() {
    return MyCentModule_UserTrainPresnterFactory.userTrainPresnter(myCentModule, getApiModule());
  }

  private PracticePresenter getPracticePresenter() {
    return MyCentModule_PracticePresenterFactory.practicePresenter(myCentModule, getApiModule());
  }

  private BenefitDetailsPresenter getBenefitDetailsPresenter() {
    return MyCentModule_BenefitDetailsPresenterFactory.benefitDetailsPresenter(
        myCentModule, getApiModule());
  }

  private BenefitPayPresenter getBenefitPayPresenter() {
    return MyCentModule_BenefitPayPresenterFactory.benefitPayPresenter(
        myCentModule, getApiModule());
  }

  private MilitaryCoursePresenter getMilitaryCoursePresenter() {
    return MyCentModule_MilitaryCoursePresenterFactory.militaryCoursePresenter(
        myCentModule, getApiModule());
  }

  private SearchPresenter getSearchPresenter() {
    return MyCentModule_SearchPresenterFactory.searchPresenter(myCentModule, getApiModule());
  }

  private EstimatePresenter getEstimatePresenter() {
    return MyCentModule_EstimatePresenterFactory.estimatePresenter(myCentModule, getApiModule());
  }

  private CollectPresenter getCollectPresenter() {
    return MyCentModule_CollectPresenterFactory.collectPresenter(myCentModule, getApiModule());
  }

  private CollectContentPresenter getCollectContentPresenter() {
    return MyCentModule_CollectContentPresenterFactory.collectContentPresenter(
        myCentModule, getApiModule());
  }

  private SystemPresenter getSystemPresenter() {
    return MyCentModule_SystemPresenterFactory.systemPresenter(myCentModule, getApiModule());
  }

  private MyPraisePresenter getMyPraisePresenter() {
    return MyCentModule_MyPraisePresenterFactory.myPraisePresenter(myCentModule, getApiModule());
  }

  private PoliticalEducationPresenter getPoliticalEducationPresenter() {
    return MyCentModule_PoliticalEducationPresenterFactory.politicalEducationPresenter(
        myCentModule, getApiModule());
  }

  private EducationDetailsPresenter getEducationDetailsPresenter() {
    return MyCentModule_EducationDetailsPresenterFactory.educationDetailsPresenter(
        myCentModule, getApiModule());
  }

  private AdmirePresenter getAdmirePresenter() {
    return MyCentModule_AdmirePresenterFactory.admirePresenter(myCentModule, getApiModule());
  }

  /**
   * Feeds injectUplodaResultsActivity. The presenter is named Upload while the activity is named
   * UplodaResults, so the two names do not line up one to one.
   */
  private UploadPresenter getUploadPresenter() {
    return MyCentModule_UploadPresenterFactory.uploadPresenter(myCentModule, getApiModule());
  }

  private DrillResultsPresenter getDrillResultsPresenter() {
    return MyCentModule_DrillResultsPresenterFactory.drillResultsPresenter(
        myCentModule, getApiModule());
  }

  /**
   * Each inject overload only forwards to its private helper and ignores the instance that helper
   * returns. Which overload runs is picked at compile time from the argument's declared type.
   */
  @Override
  public void inject(MediaOrganizationActivity activity) {
    injectMediaOrganizationActivity(activity);
  }

  @Override
  public void inject(UserInfoActivity activity) {
    injectUserInfoActivity(activity);
  }

  @Override
  public void inject(InviteFriendsActivity inviteFriendsActivity) {
    injectInviteFriendsActivity(inviteFriendsActivity);
  }

  /**
   * SettingActivity is filled with the SignPresenter from getSignPresenter().
   */
  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  @Override
  public void inject(MediaDetailsActivity activity) {
    injectMediaDetailsActivity(activity);
  }

  @Override
  public void inject(MyScoreActivity activity) {
    injectMyScoreActivity(activity);
  }

  @Override
  public void inject(UserTrainActivity activity) {
    injectUserTrainActivity(activity);
  }

  @Override
  public void inject(PracticeActivity activity) {
    injectPracticeActivity(activity);
  }

  @Override
  public void inject(BenefitDetailsActivity activity) {
    injectBenefitDetailsActivity(activity);
  }

  @Override
  public void inject(BenefitPayActivity activity) {
    injectBenefitPayActivity(activity);
  }

  @Override
  public void inject(MilitaryCourseActivity activity) {
    injectMilitaryCourseActivity(activity);
  }

  /**
   * SearchActivity's injector method is injectSearchPresenter, not injectMPresenter as on most
   * other screens. The field name on the receiving class differs.
   */
  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  @Override
  public void inject(MyEstimateActivity activity) {
    injectMyEstimateActivity(activity);
  }

  @Override
  public void inject(MyCollectActivity activity) {
    injectMyCollectActivity(activity);
  }

  /**
   * The only non-activity target here. The fragment is handled the same way, through
   * getCollectContentPresenter().
   */
  @Override
  public void inject(CollectContentFragment fragment) {
    injectCollectContentFragment(fragment);
  }

  @Override
  public void inject(SystemActivity activity) {
    injectSystemActivity(activity);
  }

  @Override
  public void inject(MyPraiseActivity activity) {
    injectMyPraiseActivity(activity);
  }

  @Override
  public void inject(PoliticalEducationActivity activity) {
    injectPoliticalEducationActivity(activity);
  }

  @Override
  public void inject(EducationDetailsActivity activity) {
    injectEducationDetailsActivity(activity);
  }

  @Override
  public void inject(MyAdmireActivity activity) {
    injectMyAdmireActivity(activity);
  }

  @Override
  public void inject(UplodaResultsActivity activity) {
    injectUplodaResultsActivity(activity);
  }

  @Override
  public void inject(DrillResultsActivity activity) {
    injectDrillResultsActivity(activity);
  }

  /**
   * Each private helper asks for a new presenter, passes it with the instance to that class's
   * MembersInjector, and returns the same instance it was given. Injecting one object twice hands
   * it a second, separately built presenter.
   */
  private MediaOrganizationActivity injectMediaOrganizationActivity(
      MediaOrganizationActivity instance) {
    MediaOrganizationActivity_MembersInjector.injectMPresenter(
        instance, getMediaOrganizationPresenter());
    return instance;
  }

  private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
    UserInfoActivity_MembersInjector.injectMPresenter(instance, getUserInfoPresenter());
    return instance;
  }

  private InviteFriendsActivity injectInviteFriendsActivity(InviteFriendsActivity instance) {
    InviteFriendsActivity_MembersInjector.injectMPresenter(instance, getInviteFriendsPresenter());
    return instance;
  }

  /**
   * Uses injectPresenter rather than injectMPresenter, the setter name paired with
   * SettingActivity's injector.
   */
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    SettingActivity_MembersInjector.injectPresenter(instance, getSignPresenter());
    return instance;
  }

  private MediaDetailsActivity injectMediaDetailsActivity(MediaDetailsActivity instance) {
    MediaDetailsActivity_MembersInjector.injectMPresenter(instance, getMediaDetailsPresenter());
    return instance;
  }

  private MyScoreActivity injectMyScoreActivity(MyScoreActivity instance) {
    MyScoreActivity_MembersInjector.injectMPresenter(instance, getMyScorePresenter());
    return instance;
  }

  private UserTrainActivity injectUserTrainActivity(UserTrainActivity instance) {
    UserTrainActivity_MembersInjector.injectMPresenter(instance, getUserTrainPresnter());
    return instance;
  }

  private PracticeActivity injectPracticeActivity(PracticeActivity instance) {
    PracticeActivity_MembersInjector.injectMPresenter(instance, getPracticePresenter());
    return instance;
  }

  private BenefitDetailsActivity injectBenefitDetailsActivity(BenefitDetailsActivity instance) {
    BenefitDetailsActivity_MembersInjector.injectMPresenter(
        instance, getBenefitDetailsPresenter());
    return instance;
  }

  private BenefitPayActivity injectBenefitPayActivity(BenefitPayActivity instance) {
    BenefitPayActivity_MembersInjector.injectMPresenter(instance, getBenefitPayPresenter());
    return instance;
  }

  private MilitaryCourseActivity injectMilitaryCourseActivity(MilitaryCourseActivity instance) {
    MilitaryCourseActivity_MembersInjector.injectMPresenter(
        instance, getMilitaryCoursePresenter());
    return instance;
  }

  /**
   * Calls injectSearchPresenter, matching the overload at the SearchActivity inject method above.
   */
  private SearchActivity injectSearchActivity(SearchActivity instance) {
    SearchActivity_MembersInjector.injectSearchPresenter(instance, getSearchPresenter());
    return instance;
  }

  private MyEstimateActivity injectMyEstimateActivity(MyEstimateActivity instance) {
    MyEstimateActivity_MembersInjector.injectMPresenter(instance, getEstimatePresenter());
    return instance;
  }

  private MyCollectActivity injectMyCollectActivity(MyCollectActivity instance) {
    MyCollectActivity_MembersInjector.injectMPresenter(instance, getCollectPresenter());
    return instance;
  }

  /**
   * Same steps as the activity helpers, with CollectContentFragment_MembersInjector as the target
   * and a CollectContentPresenter as the value.
   */
  private CollectContentFragment injectCollectContentFragment(CollectContentFragment instance) {
    CollectContentFragment_MembersInjector.injectMPresenter(
        instance, getCollectContentPresenter());
    return instance;
  }

  private SystemActivity injectSystemActivity(SystemActivity instance) {
    SystemActivity_MembersInjector.injectMPresenter(instance, getSystemPresenter());
    return instance;
  }

  private MyPraiseActivity injectMyPraiseActivity(MyPraiseActivity instance) {
    MyPraiseActivity_MembersInjector.injectMPresenter(instance, getMyPraisePresenter());
    return instance;
  }

  private PoliticalEducationActivity injectPoliticalEducationActivity(
      PoliticalEducationActivity instance) {
    PoliticalEducationActivity_MembersInjector.injectMPresenter(
        instance, getPoliticalEducationPresenter());
    return instance;
  }

  private EducationDetailsActivity injectEducationDetailsActivity(
      EducationDetailsActivity instance) {
    EducationDetailsActivity_MembersInjector.injectMPresenter(
        instance, getEducationDetailsPresenter());
    return instance;
  }

  private MyAdmireActivity injectMyAdmireActivity(MyAdmireActivity instance) {
    MyAdmireActivity_MembersInjector.injectMPresenter(instance, getAdmirePresenter());
    return instance;
  }

  /**
   * Pairs UplodaResultsActivity with getUploadPresenter().
   */
  private UplodaResultsActivity injectUplodaResultsActivity(UplodaResultsActivity instance) {
    UplodaResultsActivity_MembersInjector.injectMPresenter(instance, getUploadPresenter());
    return instance;
  }

  private DrillResultsActivity injectDrillResultsActivity(DrillResultsActivity instance) {
    DrillResultsActivity_MembersInjector.injectMPresenter(instance, getDrillResultsPresenter());
    return instance;
  }

  /**
   * Gathers the two constructor arguments. Setters can be called in any order and repeated, with
   * the last value winning; the values are only checked together in build().
   */
  public static final class Builder {
    /**
     * Left null unless the myCentModule setter is called. In that case build() fills it with a new
     * MyCentModule.
     */
    private MyCentModule myCentModule;

    /**
     * Required: build() throws if this is still null.
     */
    private MainComponent mainComponent;

    private Builder() {}

    /**
     * Rejects a null argument at once with NullPointerException, so a null can only reach build()
     * if the setter was never called.
     */
    public Builder myCentModule(MyCentModule myCentModule) {
      this.myCentModule = Preconditions.checkNotNull(myCentModule);
      return this;
    }

    /**
     * Same null rejection as the module setter. Skipping this call entirely is caught later in
     * build().
     */
    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    /**
     * Can be called more than once. Every call creates a separate component, and the ones after
     * the first share the module stored on the first call.
     */
    public MyCentComponent build() {
      // The module is optional: a missing one is replaced by a no-argument MyCentModule. The
      // default is written back into the builder, so later build() calls reuse that same default
      // object.
      if (myCentModule == null) {
        this.myCentModule = new MyCentModule();
      }
      // Throws IllegalStateException naming MainComponent when the mainComponent setter was never
      // called. This is why the constructor can assume a non-null parent.
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The argument order here, module then parent, must match the private constructor.
      return new DaggerMyCentComponent(myCentModule, mainComponent);
    }
  }
}
