/*
 * Binds each activity bean to one list row: a title, a start-end time range, and a status label
 * whose text and background follow the match status. A click on the row's LinearLayout opens
 * phaseActivity and passes the item's id.
 */
package cn.melvirio.garmerix.second.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.action.phaseActivity;
import cn.melvirio.garmerix.second.bean.ActivityCenterBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActivityCenterAdapter extends BaseQuickAdapter<ActivityCenterBean, BaseViewHolder> {

    public ActivityCenterAdapter(int layoutResId, @Nullable List<ActivityCenterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ActivityCenterBean item) {

        // The click handler goes on this LinearLayout directly, not through the adapter's
        // inherited item-click listener.
        LinearLayout li = (LinearLayout) helper.getView(R.id.li);
        helper.setText(R.id.tv_item_activity_title, item.getName());

        // The two times are joined with a plain hyphen, so a start of A and an end of B shows
        // "A-B"; if a getter returns null, the text shows the word null.
        helper.setText(R.id.tv_item_activity_time, item.getMatchStartTime() + "-" + item.getMatchEndTime());

        // Only status 2 counts as ended ("已结束", gray background). Every other value, including 0
        // or an unknown code, shows "进行中" (in progress) on the red background.
        if (item.getMatchStatus() == 2) {
            helper.setText(R.id.tv_item_activity_status, "已结束");
            helper.getView(R.id.tv_item_activity_status).setBackgroundResource(R.drawable.shape_solid_gray_20dp);
        } else {
            helper.setText(R.id.tv_item_activity_status, "进行中");
            helper.getView(R.id.tv_item_activity_status).setBackgroundResource(R.drawable.red_shape_bg_20r);
        }
        li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, phaseActivity.class);
                // The extra under "id" is always a String; if building it throws, an empty string
                // is sent instead, so the activity still starts.
                try {
                    intent.putExtra("id",  String.valueOf(item.getId()));
                } catch (Exception e) {
                    intent.putExtra("id", "");
                }
                mContext.startActivity(intent);
            }
        });

    }
}
