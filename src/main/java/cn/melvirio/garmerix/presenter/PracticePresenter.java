/*
 * Requests practice activity details, the paged course list, course booking and share settings
 * through the injected ApiModule. Every call goes through the inherited invoke, which receives the
 * request, a handler for the reply and a handler for a failed request. Details and course list
 * report to different view methods but share onPracticeFailure for failed requests. Booking only
 * shows toasts and never calls the view.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.view.PracticeInfoView;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class PracticePresenter extends RxMvpPresenter<PracticeInfoView> {
    private ApiModule apiModule;

    public PracticePresenter(ApiModule apiModule) {
        this.apiModule = apiModule;
    }

    public void requestPracticeDetails(String activityID) {
        //请求详情信息
        invoke(false, apiModule.getPracticeDetails(activityID),
                practiceDetails -> {
                    //请求结果成功回调
                    if (practiceDetails.IsSuccess()) {
                        // A reply with IsSuccess false calls neither view method, so in that case
                        // the view hears nothing.
                        getMvpView().onPracticeDetails(practiceDetails);
                    }
                },
                () -> {
                    //请求结果服务器连接失败回调
                    getMvpView().onPracticeFailure();
                });
    }

    public void requestPracticeCourseList(int pageIndex, int pageCount, String activityID) {
        //请求课程信息
        invoke(false, apiModule.requestPracticeCourseList(pageIndex, pageCount, activityID),
                practiceCourse -> {
                    //请求结果成功回调
                    if (practiceCourse.IsSuccess()) {
                        // As with details, an unsuccessful course-list reply is dropped without a
                        // view call.
                        getMvpView().onPracticeCourseList(practiceCourse);
                    }
                },
                () -> {
                    //请求结果服务器连接失败回调
                    getMvpView().onPracticeFailure();
                });
    }

    /**
     * The five arguments go straight to requestapplyC in the same order; activityID and
     * activityIds are separate values.
     */
    public void applyC(String activityID, String courseName, String num,
                       String teacher, String activityIds) {
        //请求预约课程
        invoke(false, apiModule.requestapplyC(activityID, courseName, num,
                teacher, activityIds),
                practiceCourse -> {
                    //请求预约课程结果成功回调
                    if (practiceCourse.IsSuccess()) {
                        ToastUtils.showToast("预约成功");
                    } else {
                        ToastUtils.showToast(practiceCourse.message);
                    }
                },
                () -> ToastUtils.showToast("服务器连接失败"));
    }

    /**
     * Passes true as invoke's first flag, unlike the other requests here. Both an unsuccessful
     * reply and a failed request are ignored.
     */
    public void shareDetail(String id, int position, int mCount) {
        //获取分享的配置信息
        invoke(true, apiModule.getShareDetail(id, position, mCount),
                shareInfoEvent -> {
                    if (shareInfoEvent.IsSuccess()) {
                        getMvpView().onShare(shareInfoEvent);
                    }
                    //请求失败无需回调
                },
                () -> {
                });
    }
}
