/*
 * Binds each group entry into one row of the credit_home_adapter layout: logo, name, member count,
 * number, intro, and a leader badge. Tapping the row's group_item view starts GroupDetailsActivity
 * from the Activity given at construction, passing the entry's id as the "id" extra.
 */
package cn.melvirio.garmerix.credit.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.credit.GroupDetailsActivity;
import cn.melvirio.garmerix.credit.evnet.GroupEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class CreditHomeAdapter extends BaseQuickAdapter<GroupEvent.DataBean, BaseViewHolder> {
    /**
     * Used only by the row click listener, which calls startActivity on it without a null check,
     * so it must be set by the time a row is tapped.
     */
    private Activity activity;
    public CreditHomeAdapter(@Nullable List<GroupEvent.DataBean> data,Activity c) {
        super(R.layout.credit_home_adapter,data);
        this.activity=c;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupEvent.DataBean item) {
        ImageView iv=helper.getView(R.id.iv_head);
        ImageLoader.load(item.getLogo(),iv);
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_group_teams,"组员 "+item.getMemberCount());
        helper.setText(R.id.tv_number,"编号 "+item.getNo());
        helper.setText(R.id.tv_info,item.getIntro());
        ImageView ivLeader=helper.getView(R.id.iv_leader);
        // Only the value 1 shows the badge. Any other value hides it with GONE, so the row gives
        // up that space and a recycled row never keeps a badge from an earlier entry.
        if (item.getIsLeader()==1){
            ivLeader.setVisibility(View.VISIBLE);
        }else {
            ivLeader.setVisibility(View.GONE);
        }
        helper.getView(R.id.group_item).setOnClickListener(view -> activity.startActivity(new Intent(activity,GroupDetailsActivity.class).putExtra("id",item.getId())));
    }
}
