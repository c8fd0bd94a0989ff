/*
 * MvpView contract for a vote list screen: it receives the player data beans as a list, a
 * vote-success signal, share information for a vote, and an error signal.
 */
package cn.melvirio.garmerix.competition.view;

import cn.melvirio.garmerix.competition.event.VotePlayerListEvent;
import cn.melvirio.garmerix.entity.ShareInfoEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface VotePlayerListView extends MvpView {

    void onVotePlayerList(List<VotePlayerListEvent.DataBean> dataBeans);

    void onVoteSuccess();

    void voteShare(ShareInfoEvent infoEvent);

    void onError();
}
