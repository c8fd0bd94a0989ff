/*
 * View callbacks for a practice info screen: practice details, its course list, share info, and a
 * practice failure signal.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.PracticeCourse;
import cn.melvirio.garmerix.entity.PracticeDetails;
import cn.melvirio.garmerix.entity.ShareInfoEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface PracticeInfoView extends MvpView {
    void onPracticeDetails(PracticeDetails detail);

    void onPracticeCourseList(PracticeCourse response);

    void onShare(ShareInfoEvent response);

    void onPracticeFailure();
}
