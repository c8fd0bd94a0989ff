/*
 * Lists the players in a vote, each with a photo, name, vote count, street and company, plus a
 * vote checkbox. Players already voted for show a checked box that cannot be unchecked. For the
 * others, tapping passes the row's position to the VoteUser callback, and the caller decides what
 * happens next. Whether the box is shown at all depends on the item's btnVote value.
 */
package cn.melvirio.garmerix.competition.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.event.VotePlayerListEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class VotePlayerListAdapter extends BaseQuickAdapter<VotePlayerListEvent.DataBean, BaseViewHolder> {

    private VoteUser voteUser;

    public VotePlayerListAdapter(@Nullable List<VotePlayerListEvent.DataBean> data, VoteUser voteUser) {
        super(R.layout.vote_player_adapter, data);
        this.voteUser = voteUser;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VotePlayerListEvent.DataBean item) {
        ImageLoader.load(item.getPhoto(), (ImageView) helper.getView(R.id.image));
        helper.setText(R.id.tv_name, item.getTargetUserName());
        // The vote count is rendered as HTML: the number sits in a colored font tag and is
        // followed by a fixed suffix character.
        helper.setText(R.id.tv_votes, Html.fromHtml("<font color = \"#E22B1C\"> "+item.getVotes()+"</font>票"));
        helper.setText(R.id.tv_content, item.getStreetName());
        helper.setText(R.id.tv_unit, item.getCompany());
        CheckBox cbVote = helper.getView(R.id.cb_vote);
        int hasVoted = item.getHasVoted();
        // When hasVoted is 1 the box is checked with a fixed label; any other value leaves it
        // unchecked with the vote label.
        if (hasVoted == 1) {
            cbVote.setChecked(true);
            cbVote.setText("已投");
            // already voted: undo the toggle so it stays checked
            cbVote.setOnClickListener(v -> cbVote.setChecked(!cbVote.isChecked()));
        } else {
            cbVote.setChecked(false);
            cbVote.setText("投票");
            // The callback gets the adapter position, not the item, so the caller must index into
            // its own copy of the list.
            cbVote.setOnClickListener(v -> {
                voteUser.onItemVoteUser(helper.getAdapterPosition());
            });
        }
        // When btnVote is 0 the box is hidden, and any other value shows it; both branches set the
        // visibility because row views are recycled.
        int votes = item.getBtnVote();
        if (votes==0){
            cbVote.setVisibility(View.GONE);
        }else {
            cbVote.setVisibility(View.VISIBLE);
        }
    }

    public interface VoteUser {
        void onItemVoteUser(int index);
    }
}
