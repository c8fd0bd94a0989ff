/*
 * Declares, as a Dagger module, how a set of presenters is built: every @Provides method takes the
 * ApiModule supplied by the object graph and passes it straight to that presenter's constructor.
 * No method here is scoped or caches its result, so each request made through a matching factory
 * creates a new presenter. Dagger names each factory class after the method, not the returned
 * type, so MyCentModule_InvitePresenFactory and MyCentModule_MediaPresenterFactory follow the
 * method names below.
 */
package cn.melvirio.garmerix.model;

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

import dagger.Provides;

@dagger.Module
public class MyCentModule {
    /**
     * None of these methods may return null, because each factory wrapping them checks the result
     * and throws NullPointerException.
     */
    @Provides
    UserInfoPresenter userInfoPresenter(ApiModule module) {
        return new UserInfoPresenter(module);
    }

    /**
     * Renaming this method also renames its factory class and that class's static InvitePresen
     * method, so callers of either must change with it.
     */
    @Provides
    InviteFriendsPresenter InvitePresen(ApiModule module) {
        return new InviteFriendsPresenter(module);
    }

    /**
     * Returns a MediaOrganizationPresenter, yet its factory is named
     * MyCentModule_MediaPresenterFactory after this method name.
     */
    @Provides
    MediaOrganizationPresenter MediaPresenter(ApiModule module) {
        return new MediaOrganizationPresenter(module);
    }

    @Provides
    SignPresenter signPresenter(ApiModule module) {
        return new SignPresenter(module);
    }

    @Provides
    MediaDetailsPresenter mediaDetailsPresenter(ApiModule module) {
        return new MediaDetailsPresenter(module);
    }

    @Provides
    MyScorePresenter myScorePresenter(ApiModule module) {
        return new MyScorePresenter(module);
    }

    /**
     * The parameter is named apiModel, but Dagger binds by type, so it receives the same ApiModule
     * as the other methods.
     */
    @Provides
    UserTrainPresnter userTrainPresnter(ApiModule apiModel){
        return new UserTrainPresnter(apiModel);
    }

    @Provides
    PracticePresenter practicePresenter(ApiModule apiModule) {
        return new PracticePresenter(apiModule);
    }

    @Provides
    BenefitDetailsPresenter benefitDetailsPresenter(ApiModule apiModule){
        return new BenefitDetailsPresenter(apiModule);
    }

    @Provides
    BenefitPayPresenter benefitPayPresenter(ApiModule apiModule){
        return new BenefitPayPresenter(apiModule);
    }

    @Provides
    MilitaryCoursePresenter militaryCoursePresenter(ApiModule apiModule){
        return new MilitaryCoursePresenter(apiModule);
    }

    @Provides
    SearchPresenter searchPresenter(ApiModule apiModule){
        return new SearchPresenter(apiModule);
    }

    @Provides
    EstimatePresenter estimatePresenter(ApiModule apiModule){
        return new EstimatePresenter(apiModule);
    }

    @Provides
    CollectPresenter collectPresenter(ApiModule apiModule){
       return new CollectPresenter(apiModule);
    }

    @Provides
    CollectContentPresenter collectContentPresenter(ApiModule apiModule){
        return new CollectContentPresenter(apiModule);
    }

    @Provides
    SystemPresenter systemPresenter(ApiModule apiModule){
        return new SystemPresenter(apiModule);
    }

    @Provides
    MyPraisePresenter myPraisePresenter(ApiModule apiModule){
        return new MyPraisePresenter(apiModule);
    }
    @Provides
    PoliticalEducationPresenter politicalEducationPresenter(ApiModule apiModule){
        return new PoliticalEducationPresenter(apiModule);
    }

    @Provides
    EducationDetailsPresenter educationDetailsPresenter(ApiModule apiModule){
        return new EducationDetailsPresenter(apiModule);
    }

    @Provides
    AdmirePresenter admirePresenter(ApiModule apiModule){
        return new AdmirePresenter(apiModule);
    }

    /**
     * Written on one line, but it behaves like the other methods: a new UploadPresenter per call.
     */
    @Provides
    UploadPresenter uploadPresenter(ApiModule apiModule){return new UploadPresenter(apiModule);}

    /**
     * Last binding in the module; as with the rest, it needs only the ApiModule.
     */
    @Provides
    DrillResultsPresenter drillResultsPresenter(ApiModule apiModule){
        return new DrillResultsPresenter(apiModule);
    }
}
