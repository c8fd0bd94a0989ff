/*
 * View callbacks that hand a list of question entries to the screen and report whether the submit
 * succeeded or failed.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.QuestionEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public  interface EveryDateView extends MvpView {
    void setQuestionEventData(List<QuestionEvent.DataBean> event);
    void submitOnSuccess();
    void submitOnError();
}
