/*
 * View callbacks that deliver an answer sheet event and answer ranking data to the screen.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.AnswerRanking;
import cn.melvirio.garmerix.entity.SheetEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface AnswerView extends MvpView {
    void onSheetEvent(SheetEvent event);

    void onAnswerRanking(AnswerRanking event);

}
