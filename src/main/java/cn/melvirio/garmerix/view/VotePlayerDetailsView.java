/*
 * Callbacks for a single voting player's details screen: the player's data and the user share
 * data.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.UserShareEvent;
import cn.melvirio.garmerix.entity.VotePlayerEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface VotePlayerDetailsView extends MvpView {
    void onVotePlayersDetails(VotePlayerEvent.DataBean votePlayerList);
    void onUserShareEvent(UserShareEvent userShareEvent);
}
