/*
 * Binds team-ranking rows in two layouts through the BaseMultiItemQuickAdapter item-type mapping.
 * Type 1 rows show a rank and a score. Type 2 rows show study progress and may show a remind
 * button. The constructor registers both layouts so the base class can inflate a row by
 * TeamListBean.getItemType(). convert fills the name and avatar that both layouts share, then
 * branches on that same type.
 */
package cn.melvirio.garmerix.second.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.TeamListBean;
import cn.melvirio.garmerix.view.ImageViewPlus;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.base.glide.GlideApp;

import java.util.List;

/**
 * @Description: 战队榜适配器
 */
public class TeamListAdapter extends BaseMultiItemQuickAdapter<TeamListBean,BaseViewHolder> {

    public TeamListAdapter(List<TeamListBean> data) {
        super(data);
        // These type keys must match the values getItemType returns and the cases in convert.
        addItemType(2, R.layout.jy_item_study_team_list);
        addItemType(1, R.layout.jy_item_study_team_score);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeamListBean item) {
        // Name and avatar are set before the switch for both types, so each registered layout
        // needs tv_item_team_name and an ImageViewPlus with id iv_logo.
        helper.setText(R.id.tv_item_team_name, item.getNickname());
        GlideApp.with(mContext).load(item.getUserpic()).into((ImageViewPlus)helper.getView(R.id.iv_logo));
        switch (item.getItemType()){
            case 1:
                // Rank is the adapter position plus one, so position 0 shows 1 and position 4
                // shows 5.
                helper.setText(R.id.tv_item_position, String.valueOf(helper.getAdapterPosition() + 1));
                helper.setText(R.id.tv_item_team_score,item.getScore() + "积分");
                break;
            case 2:
                // Registers the remind view with the base adapter's child-click mechanism, so a
                // listener set on the adapter receives its taps.
                helper.addOnClickListener(R.id.tv_item_remind);
                // Below 100 the row shows the percentage, so 75 gives "已学75%" with the bar at 75.
                // At 100 or more it shows "已完成" and hides remind, but still sets the bar.
                if (item.getCompletionschedule() < 100){
                    ((TextView)helper.getView(R.id.tv_item_team_study_percent)).setTextColor(mContext.getResources().getColor(R.color.color_a));
                    helper.setText(R.id.tv_item_team_study_percent,"已学" + item.getCompletionschedule() + "%");
                    ((ProgressBar)helper.getView(R.id.progress_item_team_list)).setProgress(item.getCompletionschedule());
                    // Remind is visible only when getType() is 1. Both branches set visibility
                    // explicitly because a recycled row keeps the previous row's state.
                    if (item.getType() == 1){
                        helper.getView(R.id.tv_item_remind).setVisibility(View.VISIBLE);
                    }else {
                        helper.getView(R.id.tv_item_remind).setVisibility(View.GONE);
                    }
                }else {
                    helper.setText(R.id.tv_item_team_study_percent,"已完成");
                    ((TextView)helper.getView(R.id.tv_item_team_study_percent)).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    helper.getView(R.id.tv_item_remind).setVisibility(View.GONE);
                    ((ProgressBar)helper.getView(R.id.progress_item_team_list)).setProgress(item.getCompletionschedule());
                }
                break;
        }
    }
}
