/*
 * Fills leaderboard rows with rank, avatar, nickname, time taken and score. Ranks 1 to 3 show a
 * medal image in place of the rank number. The duration, given in seconds, is shown as minutes and
 * seconds.
 */
package cn.melvirio.garmerix.fragment.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.event.BillEvent;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class BillAdapter extends BaseQuickAdapter<BillEvent.DataBean.RankingBean, BaseViewHolder> {

    public BillAdapter(@Nullable List<BillEvent.DataBean.RankingBean> data) {
        super(R.layout.bill_item, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, BillEvent.DataBean.RankingBean billEvent) {
        CircleImageView iv = holder.getView(R.id.iv_head_photo);
        ImageView iv_medal = holder.getView(R.id.iv_medal);
        TextView tv_ranking = holder.getView(R.id.tv_ranking);
        // Ranks 1, 2 and 3 each load their own medal icon with Glide and hide the number text;
        // other ranks leave both views untouched here.
        if (billEvent.getRanking() == 1) {//第一名
            Glide.with(iv.getContext()).load(R.mipmap.icon_jp).into(iv_medal);
            tv_ranking.setVisibility(View.GONE);
            iv_medal.setVisibility(View.VISIBLE);
        }else if (billEvent.getRanking() == 2) {
            Glide.with(iv.getContext()).load(R.mipmap.icon_ypai).into(iv_medal);
            tv_ranking.setVisibility(View.GONE);
            iv_medal.setVisibility(View.VISIBLE);
        }else if (billEvent.getRanking() == 3) {
            Glide.with(iv.getContext()).load(R.mipmap.icon_tp).into(iv_medal);
            tv_ranking.setVisibility(View.GONE);
            iv_medal.setVisibility(View.VISIBLE);
        }
        // From layout position 3 on, the medal is hidden and the number is shown, whatever the
        // rank value is.
        if (holder.getLayoutPosition() > 2) {
            iv_medal.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.VISIBLE);
        }
        // Concatenating an empty string gives setText text, not an int that would be taken as a
        // string resource id.
        holder.setText(R.id.tv_ranking, billEvent.getRanking() + "");
        ImageLoader.load(billEvent.getAvatar(), iv);
        holder.setText(R.id.tv_name, billEvent.getNick());
        int duration = billEvent.getDuration();
        Log.i(TAG, "convert: " + duration);
        SimpleDateFormat format = new SimpleDateFormat("mm分ss秒", Locale.CHINA);

        // Seconds become milliseconds and are formatted as a clock time. In a time zone with a
        // whole-hour offset, 125 gives 125000 ms, shown as 02分05秒.
        String datestr = format.format(duration * 1000);
        holder.setText(R.id.tv_grade, datestr);
        holder.setText(R.id.tv_score, billEvent.getScore() + "分");

    }
}
