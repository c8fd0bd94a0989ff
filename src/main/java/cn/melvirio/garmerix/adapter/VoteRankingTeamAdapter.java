/*
 * Fills each ranking_adapter_item with one team member's head photo, name, department and vote
 * count. It marks the rank from the row's layout position. Rows 0 to 2 show a medal from MEDALS
 * and hide the number; later rows hide the medal and show position + 1. The order of the list is
 * therefore the ranking shown.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.VoteRanking;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

/**
 * Lists the members of one team in the vote ranking with their votes; the first three rows show
 * medals instead of numbers.
 */
public class VoteRankingTeamAdapter extends BaseQuickAdapter<VoteRanking.Ranking.MembersBean, BaseViewHolder> {

    /**
     * Medal images for first, second and third place, indexed by layout position; its length (3)
     * is where numbered ranks begin.
     */
    private static final int[] MEDALS = {R.mipmap.icon_voto_top_one, R.mipmap.icon_voto_top_two, R.mipmap.icon_voto_top_thirh};

    public VoteRankingTeamAdapter(@Nullable List<VoteRanking.Ranking.MembersBean> data) {
        super(R.layout.ranking_adapter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteRanking.Ranking.MembersBean item) {
        // With no URL, any pending or shown image on the recycled view is cleared, so it does not
        // keep the previous member's photo.
        if (item.getImageUrl() != null && !"".equals(item.getImageUrl())) {
            ImageLoader.load(item.getImageUrl(), (ImageView) helper.getView(R.id.iv_head_photo));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_head_photo));
        }
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_unit, item.getDepartment());
        helper.setText(R.id.tv_grade, item.getVotes() + "票");
        ImageView iv_medal = helper.getView(R.id.iv_medal);
        // A row at position 4 falls to the else branch and shows "5".
        int position = helper.getLayoutPosition();
        if (position < MEDALS.length) {
            iv_medal.setVisibility(View.VISIBLE);
            Glide.with(iv_medal.getContext()).load(MEDALS[position]).into(iv_medal);
            helper.setGone(R.id.tv_ranking, false);
        } else {
            iv_medal.setVisibility(View.GONE);
            helper.setGone(R.id.tv_ranking, true);
            // The addition happens before the string concatenation, left to right, so position 4
            // becomes 5 and then "5", not "41".
            helper.setText(R.id.tv_ranking, position + 1 + "");
        }
    }
}
