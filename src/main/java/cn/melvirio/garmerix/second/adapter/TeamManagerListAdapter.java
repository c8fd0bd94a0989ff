/*
 * Binds the team-management list. Type 1 rows are members with study progress and a remind button.
 * Type 2 rows carry cancel and agree buttons. The constructor registers one layout per type, and
 * convert fills fields per type. The two types read name and avatar through different getters on
 * TeamManagerListBean, so neither is set outside the switch.
 */
package cn.melvirio.garmerix.second.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.TeamManagerListBean;
import cn.melvirio.garmerix.view.ImageViewPlus;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.base.glide.GlideApp;

import java.util.List;

/**
 * @Description: 小队管理列表
 */
public class TeamManagerListAdapter extends BaseMultiItemQuickAdapter<TeamManagerListBean, BaseViewHolder> {

    public TeamManagerListAdapter(List<TeamManagerListBean> data) {
        super(data);
        // Keys 1 and 2 must match the values getItemType returns and the cases in convert.
        addItemType(1, R.layout.jy_item_team_manager);
        addItemType(2, R.layout.jy_item_new_people);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeamManagerListBean item) {
        switch (item.getItemType()){
            case 1:
                helper.setText(R.id.tv_item_team_name, item.getNickname());
                GlideApp.with(mContext).load(item.getUserpic()).into((ImageViewPlus)helper.getView(R.id.iv_logo));
                // Taps on remind are forwarded to the adapter's item-child click listener.
                helper.addOnClickListener(R.id.tv_item_remind);
                // For example, 40 shows "已学40%" with the bar at 40 and remind visible. A value of
                // 100 or above shows "已完成", hides remind and still sets the bar.
                if (item.getCompletionschedule() < 100){
                    ((TextView)helper.getView(R.id.tv_item_team_study_percent)).setTextColor(mContext.getResources().getColor(R.color.color_a));
                    helper.setText(R.id.tv_item_team_study_percent,"已学" + item.getCompletionschedule() + "%");
                    ((ProgressBar)helper.getView(R.id.progress_item_team_list)).setProgress(item.getCompletionschedule());
                    // Here remind visibility depends only on progress. The ranking adapter also
                    // checks a type flag.
                    helper.getView(R.id.tv_item_remind).setVisibility(View.VISIBLE);
                }else {
                    helper.setText(R.id.tv_item_team_study_percent,"已完成");
                    ((TextView)helper.getView(R.id.tv_item_team_study_percent)).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    helper.getView(R.id.tv_item_remind).setVisibility(View.GONE);
                    ((ProgressBar)helper.getView(R.id.progress_item_team_list)).setProgress(item.getCompletionschedule());
                }
                break;
            case 2:
                // These rows use getUserNick and getUserPic, not the getNickname and getUserpic
                // used in case 1.
                helper.setText(R.id.tv_item_team_name, item.getUserNick());
                GlideApp.with(mContext).load(item.getUserPic()).into((ImageViewPlus)helper.getView(R.id.iv_logo));
                // Cancel and agree both go to the child-click listener, which can tell them apart
                // by view id.
                helper.addOnClickListener(R.id.tv_item_cancel);
                helper.addOnClickListener(R.id.tv_item_agree);
                break;
        }
    }
}
