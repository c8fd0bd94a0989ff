/*
 * MvpView contract through which a presenter pushes competition details, apply details, vote
 * details and share information to one screen, each through its own callback.
 */
package cn.melvirio.garmerix.competition.view;

import cn.melvirio.garmerix.competition.event.ApplyDetails;
import cn.melvirio.garmerix.competition.event.CompetitionDetails;
import cn.melvirio.garmerix.competition.event.VoteDetails;
import cn.melvirio.garmerix.entity.ShareInfoEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface CompetitionDetailsView extends MvpView {

    void onCompetitionDetails(CompetitionDetails details);

    /**
     * Takes the inner DataBean rather than the ApplyDetails wrapper, unlike onCompetitionDetails,
     * which takes the whole object.
     */
    void OnApplyDetails(ApplyDetails.DataBean bean);

    void OnVoteDetails(VoteDetails.DataBean bean);

    void onShare(ShareInfoEvent shareInfoEvent);
}
