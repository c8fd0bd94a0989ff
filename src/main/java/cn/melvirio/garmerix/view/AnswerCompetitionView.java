/*
 * View callbacks for a competition answer submit that succeeded or failed.
 */
package cn.melvirio.garmerix.view;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface AnswerCompetitionView extends MvpView {

    void onSubmit();

    void onSubmitError();
}
