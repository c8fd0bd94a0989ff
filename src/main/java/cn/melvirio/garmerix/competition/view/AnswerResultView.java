/*
 * Callback contract through which a presenter hands the data bean from an answer result to its
 * screen.
 */
package cn.melvirio.garmerix.competition.view;

import cn.melvirio.garmerix.competition.event.AnswerResult;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface AnswerResultView extends MvpView {

    void onAnswerResult(AnswerResult.DataBean dataBean);

}
