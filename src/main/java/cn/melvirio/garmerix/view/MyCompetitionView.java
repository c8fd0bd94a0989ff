/*
 * View callbacks that deliver the user's competition list and the TakeAnswer result of a
 * take-answer request.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.MyCompetitionEvent;
import cn.melvirio.garmerix.entity.TakeAnswer;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface MyCompetitionView extends MvpView {
    void onCompetitionList(MyCompetitionEvent list);

    void onRequestTakeAnswer(TakeAnswer takeAnswer);
}
