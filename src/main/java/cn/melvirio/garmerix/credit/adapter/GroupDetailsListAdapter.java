/*
 * Renders a ranked member list in which each row shows a leader badge, nickname, rank number,
 * avatar and score. The rank comes from the row's adapter position, so the data must already be in
 * rank order. The first three ranks get fixed colours and later ranks keep the layout's colour.
 * Taps on a row's line view pass the current position to a GroupReport callback.
 */
package cn.melvirio.garmerix.credit.adapter;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.credit.evnet.GroupListEvnet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class GroupDetailsListAdapter extends BaseQuickAdapter<GroupListEvnet.DataBean, BaseViewHolder> {
    private GroupReport report;
    /**
     * The rank text's colours as the layout defines them, saved on the first bind and reused for
     * every rank after the third.
     */
    private ColorStateList defaultRankColors;
    public GroupDetailsListAdapter(@Nullable List<GroupListEvnet.DataBean> data,GroupReport r) {
        super(R.layout.group_details_list_adapter,data);
          this.report=r;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupListEvnet.DataBean item) {
        if (item.getIsLeader()==1){
            helper.getView(R.id.iv_group).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv_group).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_name,item.getNick());
        TextView tv_rank=helper.getView(R.id.tv_rank);
        // The first view bound is freshly inflated, so its colours are still the layout's. A later
        // view may carry a top-three colour, which is why the colours are captured only once.
        if (defaultRankColors==null){
            defaultRankColors=tv_rank.getTextColors();
        }
        int position=helper.getAdapterPosition();
        // Rows beyond the third restore the layout's colour, so a recycled row never keeps a colour
        // set while it was one of the top three.
        switch (position){
            case 0:
                tv_rank.setTextColor(Color.parseColor("#FF5E69"));
                break;
            case 1:
                tv_rank.setTextColor(Color.parseColor("#FFC100"));
                break;
            case 2:
                tv_rank.setTextColor(Color.parseColor("#009DFF"));
                break;
            default:
                tv_rank.setTextColor(defaultRankColors);
                break;
        }
        // The rank is one-based: position 0 shows "1" and position 9 shows "10". Evaluation runs
        // left to right, so position+1 is added as numbers before the empty string turns the sum
        // into text.
        tv_rank.setText(position+1+"");
        ImageLoader.load(item.getAvatar(),(ImageView)helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_sroce,""+item.getScore());
        // The position is read at click time, because the value from bind time can be stale after
        // the list changes.
        helper.getView(R.id.line).setOnClickListener(
                view -> {
                    if (report!=null){
                        report.Report(helper.getAdapterPosition());
                    }
                }
        );
    }
    public interface GroupReport{
         void Report(int position);
    }
}
