/*
 * Shows the players of a vote, each with photo, name and vote count, plus a check box whose text
 * and action depend on two list-wide flags, isPlayer and isEnd. Both setters redraw every row, so
 * the screen can set them whenever it learns the vote's state. A row tap opens
 * VotePlayerDetailsActivity with the same flags. Box taps go to the votePlayer callback, and the
 * adapter itself never changes a count.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.VotePlayerDetailsActivity;
import cn.melvirio.garmerix.entity.VoteListEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

/**
 * Players of a vote. A tap on a player opens its details; the button votes for the player, or,
 * when the user takes part in the vote, asks for votes by sharing. After the end no button shows.
 */
public class VotePlayerListAdapter extends BaseQuickAdapter<VoteListEvent.DataBean, BaseViewHolder> {

    /**
     * The host's handler for box taps; all voting and sharing work happens there.
     */
    private votePlayer votePlayer;
    private Activity activity;
    private boolean isPlayer;
    private boolean isEnd;

    public VotePlayerListAdapter(@Nullable List<VoteListEvent.DataBean> data, votePlayer votePlayer, Activity activity) {
        super(R.layout.vote_player_adapter, data);
        this.votePlayer = votePlayer;
        this.activity = activity;
    }

    /** Whether the user is a player of this vote. */
    public void setIsPlayer(boolean isPlayer) {
        this.isPlayer = isPlayer;
        notifyDataSetChanged();
    }

    /** Whether the vote has ended. */
    public void setEndTime(boolean isEnd) {
        this.isEnd = isEnd;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VoteListEvent.DataBean item) {
        ImageLoader.load(item.getPhoto(), (ImageView) helper.getView(R.id.image));
        helper.setText(R.id.tv_name, item.getTargetUserName());
        // Only the number sits inside the font tag, so Html.fromHtml colours just the count. With
        // 12 votes the text reads " 12" in red followed by 票 in the default colour.
        helper.setText(R.id.tv_votes, Html.fromHtml("<font color = \"#E22B1C\"> " + item.getVotes() + "</font>票"));
        // isEnd and isPlayer are read when the tap happens, not when the row was bound, so the
        // details screen gets their latest values.
        helper.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, VotePlayerDetailsActivity.class)
                .putExtra("id", item.getId())
                .putExtra("userId", item.getUserId())
                .putExtra("isEndActivity", isEnd)
                .putExtra("isPlayer", isPlayer)));
        CheckBox cbVote = helper.getView(R.id.cb_vote);
        // After the end the box is hidden, but the branches below still bind its text and
        // listener.
        cbVote.setVisibility(isEnd ? View.GONE : View.VISIBLE);
        // A participant sees 拉票 on every row, whatever getHasVoted says.
        if (isPlayer) {
            cbVote.setChecked(false);
            cbVote.setText("拉票");
            cbVote.setOnClickListener(v -> {
                // The box is unchecked again on each tap, so it acts like a button rather than a
                // toggle.
                cbVote.setChecked(false);
                votePlayer.voteShare(item.getUserId());
            });
        } else if (item.getHasVoted() == 1) {
            // A row already voted for stays checked, and its listener re-checks it so a tap cannot
            // clear the mark.
            cbVote.setChecked(true);
            cbVote.setText("已投");
            cbVote.setOnClickListener(v -> cbVote.setChecked(true));
        } else {
            cbVote.setChecked(false);
            cbVote.setText("投票");
            cbVote.setOnClickListener(v -> {
                cbVote.setChecked(false);
                // The adapter position tells the callback which row to refresh after voting;
                // RecyclerView reports -1 if the row is being removed.
                votePlayer.votePlayer(item.getUserId(), helper.getAdapterPosition());
            });
        }
    }

    /**
     * Implemented by the host screen. votePlayer receives the player's user id and the row index;
     * voteShare receives the user id to ask votes for.
     */
    public interface votePlayer {
        void votePlayer(String userID, int index);

        void voteShare(String id);
    }
}
