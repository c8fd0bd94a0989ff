/*
 * Callbacks for a vote details screen that deliver the vote's details, its list of players and the
 * user share data.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.UserShareEvent;
import cn.melvirio.garmerix.entity.VoteDetails;
import cn.melvirio.garmerix.entity.VoteListEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface VoteDetailsView extends MvpView {
    void onVoteDetails(VoteDetails.DataBean voteDetails);
    void onVotePlayers(List<VoteListEvent.DataBean> votePlayers);
    void onUserShareEvent(UserShareEvent userShareEvent);
}
