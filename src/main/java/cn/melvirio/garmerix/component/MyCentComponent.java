/*
 * This Dagger component serves twenty-two classes, each injected from MyCentModule bindings and
 * from the objects MainComponent exposes through its provision methods. It lives under
 * FragmentScope and depends on a MainComponent, so a MainComponent has to be built first, and only
 * what that component exposes can be used here.
 */
package cn.melvirio.garmerix.component;

import cn.melvirio.garmerix.activity.BenefitDetailsActivity;
import cn.melvirio.garmerix.activity.BenefitPayActivity;
import cn.melvirio.garmerix.activity.DrillResultsActivity;
import cn.melvirio.garmerix.activity.EducationDetailsActivity;
import cn.melvirio.garmerix.activity.MediaDetailsActivity;
import cn.melvirio.garmerix.activity.MediaOrganizationActivity;
import cn.melvirio.garmerix.activity.MilitaryCourseActivity;
import cn.melvirio.garmerix.activity.MyScoreActivity;
import cn.melvirio.garmerix.activity.PoliticalEducationActivity;
import cn.melvirio.garmerix.activity.PracticeActivity;
import cn.melvirio.garmerix.activity.SearchActivity;
import cn.melvirio.garmerix.activity.SettingActivity;
import cn.melvirio.garmerix.activity.UplodaResultsActivity;
import cn.melvirio.garmerix.activity.UserInfoActivity;
import cn.melvirio.garmerix.activity.me.InviteFriendsActivity;
import cn.melvirio.garmerix.activity.me.MyAdmireActivity;
import cn.melvirio.garmerix.activity.me.MyEstimateActivity;
import cn.melvirio.garmerix.activity.me.MyPraiseActivity;
import cn.melvirio.garmerix.activity.me.SystemActivity;
import cn.melvirio.garmerix.activity.me.UserTrainActivity;
import cn.melvirio.garmerix.activity.me.collect.CollectContentFragment;
import cn.melvirio.garmerix.activity.me.collect.MyCollectActivity;
import cn.melvirio.garmerix.fragment.FragmentScope;
import cn.melvirio.garmerix.model.MyCentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainComponent.class,modules = MyCentModule.class)
public interface MyCentComponent {
    /**
     * Dagger injects by the declared parameter type, so each caller must pass its own class. A
     * subclass passed here only receives the members of the declared class.
     */
    void inject(DrillResultsActivity drillResultsActivity);
    void inject(UplodaResultsActivity uplodaResultsActivity);
    void inject(MyScoreActivity myScoreActivity);
    void inject(MilitaryCourseActivity militaryCourseActivity);
    void inject(PracticeActivity practiceActivity);
    void inject(PoliticalEducationActivity politicalEducationActivity);
    void inject(EducationDetailsActivity educationDetailsActivity);
    void inject(MediaOrganizationActivity mediaOrganizationActivity);
    void inject(MediaDetailsActivity mediaDetailsActivity);
    void inject(BenefitDetailsActivity benefitDetailsActivity);
    void inject(SearchActivity searchActivity);
    void inject(BenefitPayActivity benefitPayActivity);
    void inject(UserInfoActivity userInfoActivity);
    void inject(SystemActivity systemActivity);
    void inject(SettingActivity settingActivity);
    void inject(MyAdmireActivity myAdmireActivity);
    void inject(MyEstimateActivity myEstimateActivity);
    void inject(MyPraiseActivity myPraiseActivity);
    void inject(UserTrainActivity userTrainActivity);
    void inject(CollectContentFragment collectContentFragment);
    void inject(MyCollectActivity myCollectActivity);
    /**
     * Overloads must stay distinct by parameter type. Adding a class means adding a matching
     * inject method here and putting the bindings it needs in MyCentModule or exposing them from
     * MainComponent.
     */
    void inject(InviteFriendsActivity inviteActivity);
}
