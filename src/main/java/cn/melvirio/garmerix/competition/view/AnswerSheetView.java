/*
 * MvpView contract with one no-argument callback, OnSubmitSuc, for the implementing view.
 */
package cn.melvirio.garmerix.competition.view;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface AnswerSheetView extends MvpView {

    void OnSubmitSuc();
}
