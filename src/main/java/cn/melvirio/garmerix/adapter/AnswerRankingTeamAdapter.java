/*
 * Lists the members of one team, reusing the ranking row layout. Each row shows the member's
 * avatar, a one-based rank, name, score, department and duration. The first three layout positions
 * swap the rank text for a medal image loaded with Glide. The adapter has no click handling and
 * only displays the MembersBean entries it is given.
 */
package cn.melvirio.garmerix.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.AnswerRankingEvent;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AnswerRankingTeamAdapter extends BaseQuickAdapter<AnswerRankingEvent.MembersBean, BaseViewHolder> {

    public AnswerRankingTeamAdapter(@Nullable List<AnswerRankingEvent.MembersBean> data) {
        super(R.layout.ranking_adapter_item, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, AnswerRankingEvent.MembersBean ranking) {
        CircleImageView iv = helper.getView(R.id.iv_head_photo);
        // The avatar is only loaded when a URL is present. A row with no URL has its image
        // cleared so a recycled row does not keep the previous member's picture.
        if (ranking.getImageUrl() != null && !"".equals(ranking.getImageUrl()))
            ImageLoader.load(ranking.getImageUrl(), iv);
        else
            Glide.with(iv.getContext()).load((String) null).into(iv);
        // This text only shows from the fourth row on, where it is set again below from the layout
        // position; the first three rows hide this view.
        helper.setText(R.id.tv_ranking, helper.getAdapterPosition() + 1 + "");
        helper.setText(R.id.tv_name, ranking.getName());
        // Unlike the team ranking list, the score is shown bare, with no unit appended.
        helper.setText(R.id.tv_grade, ranking.getScore() + "");
        helper.setText(R.id.tv_unit, ranking.getDepartment());
        int duration = ranking.getDuration();
        SimpleDateFormat format = new SimpleDateFormat("mm分ss秒", Locale.CHINA);
        // Seconds are scaled to milliseconds for the formatter, so 75 seconds shows as 01分15秒.
        String dateStr = format.format(duration * 1000);
        helper.setText(R.id.tv_score, dateStr);
        ImageView iv_top = helper.getView(R.id.iv_medal);
        TextView tv_rank = helper.getView(R.id.tv_ranking);
        // Each branch sets the visibility of both views, because a recycled row may arrive in
        // either state. For example, layout position 3 hides the medal and shows 4.
        if (helper.getLayoutPosition() == 0) {
            iv_top.setVisibility(View.VISIBLE);
            Glide.with(iv_top.getContext()).load(R.mipmap.icon_voto_top_one).into(iv_top);
            tv_rank.setVisibility(View.GONE);
        } else if (helper.getLayoutPosition() == 1) {
            iv_top.setVisibility(View.VISIBLE);
            Glide.with(iv_top.getContext()).load(R.mipmap.icon_voto_top_two).into(iv_top);
            tv_rank.setVisibility(View.GONE);
        } else if (helper.getLayoutPosition() == 2) {
            iv_top.setVisibility(View.VISIBLE);
            Glide.with(iv_top.getContext()).load(R.mipmap.icon_voto_top_thirh).into(iv_top);
            tv_rank.setVisibility(View.GONE);
        } else {
            tv_rank.setVisibility(View.VISIBLE);
            iv_top.setVisibility(View.GONE);
            tv_rank.setText(helper.getLayoutPosition() + 1 + "");
        }
    }
}
