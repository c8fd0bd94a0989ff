/*
 * Single callback that delivers the quiz detail data of an EveryDayEvent.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.EveryDayEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface StartQuestionView extends MvpView {
    void OnQuizDetail(EveryDayEvent.DataBean dataBean);
}
