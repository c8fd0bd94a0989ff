/*
 * MvpView contract whose single callback hands the whole StudyDatumEvent to the view.
 */
package cn.melvirio.garmerix.competition.view;

import cn.melvirio.garmerix.competition.event.StudyDatumEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface StudyDatumView extends MvpView {

    void OnDataBean(StudyDatumEvent event);
}
