/*
 * MvpView contract with one callback carrying a whole CompetitionEvent and one no-argument error
 * callback.
 */
package cn.melvirio.garmerix.competition.view;

import cn.melvirio.garmerix.competition.event.CompetitionEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface CompetitionView extends MvpView {

    void OnCompetition(CompetitionEvent competitionEvent);

    void onError();
}
