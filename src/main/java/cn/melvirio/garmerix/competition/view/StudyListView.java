/*
 * MvpView contract that delivers the StudyListEvent data beans as a list, plus a no-argument error
 * callback.
 */
package cn.melvirio.garmerix.competition.view;

import cn.melvirio.garmerix.competition.event.StudyListEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface StudyListView extends MvpView {

    void OnStudyList(List<StudyListEvent.DataBean> dataBeans);

    void onError();
}
