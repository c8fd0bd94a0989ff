/*
 * Declares an MvpView contract with one callback carrying competition answer data, plus four
 * parameterless start callbacks.
 */
package cn.melvirio.garmerix.fragment.view;

import cn.melvirio.garmerix.fragment.event.CompetitionAnswers;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface ApplyAnswerView extends MvpView {

    void onCompetitionAnswers(CompetitionAnswers data);
    void startAnswer();
    void startAnserRule();
    void startAnswerExpalin();
    void startAnswerGrade();

}
