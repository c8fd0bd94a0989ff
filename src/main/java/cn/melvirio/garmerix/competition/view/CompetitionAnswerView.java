/*
 * MvpView contract whose single callback delivers a whole QuestionEvent to the implementing view.
 */
package cn.melvirio.garmerix.competition.view;

import cn.melvirio.garmerix.competition.event.QuestionEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

/**
 *  竞赛答题
 * */
public interface CompetitionAnswerView extends MvpView {

    void onQuestionEvent(QuestionEvent questionEvent);
}
