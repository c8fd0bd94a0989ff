/*
 * View callbacks that deliver an EducationEvent result or signal an education error.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.EducationEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface PoliticalEducationView extends MvpView {

    void onEducation(EducationEvent result);

    void onEducationError();
}
