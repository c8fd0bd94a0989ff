/*
 * Binds each followed-team row to an item_user_media cell that shows its logo and name. A tap on
 * the whole cell opens GuofangInfoActivity for that row. The host activity passed to the
 * constructor is kept only to start that screen. The row's id goes in the "id" extra and its
 * attention value, as a string, in the "type" extra.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.follow.entity.FollowTeam;
import cn.melvirio.garmerix.homepage.GuofangInfoActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

/**
 * Horizontal row of recommended media users (head and name) above a media section of the recommend list.
 */
public class UserMediaAdapter extends BaseQuickAdapter<FollowTeam.RowsBean, BaseViewHolder> {
    /**
     * Used only inside the click listener; the adapter never reads anything else from it.
     */
    private Activity activity;

    public UserMediaAdapter(@Nullable List<FollowTeam.RowsBean> data, Activity activity) {
        super(R.layout.item_user_media, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FollowTeam.RowsBean item) {
        ImageLoader.load(item.getLogoUrl(), (ImageView) helper.getView(R.id.image_head));
        helper.setText(R.id.tv_name, item.getName());
        // The lambda captures this bind's item, so a recycled cell opens the row it was last bound
        // to. String.valueOf makes "type" a string whatever getIsAttention returns, so the
        // receiving screen must read it as a string extra.
        helper.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, GuofangInfoActivity.class)
                .putExtra("id", item.getId())
                .putExtra("type", String.valueOf(item.getIsAttention()))));
    }
}
