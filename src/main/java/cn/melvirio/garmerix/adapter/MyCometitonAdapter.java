/*
 * Lists competition entries with a name and a formatted start-to-end time range. A tap on a row's
 * check view opens CompetitionDetailsActivity for that entry.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.CompetitionDetailsActivity;
import cn.melvirio.garmerix.entity.MyCompetitionEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;

import java.util.List;

public class MyCometitonAdapter extends BaseQuickAdapter<MyCompetitionEvent.DataBean, BaseViewHolder> {
    private Activity activity;
    public MyCometitonAdapter(@Nullable List<MyCompetitionEvent.DataBean> data,Activity activity) {
        super(R.layout.my_cometition_item, data);
    this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCompetitionEvent.DataBean item) {
        helper.setText(R.id.tv_name,item.getName());
        String startTime = item.getStartTime();
        String endTime = item.getEndTime();
        String time1 = Timeformat.formattingTime(startTime);
        String time2 = Timeformat.formattingTime(endTime);
        // Both ends pass through Timeformat.formattingTime and are joined with a hyphen, giving
        // formatted start, then "-", then formatted end.
        helper.setText(R.id.tv_time,time1+"-"+time2);
        // The lambda captures this bind's item. A recycled row gets a new listener on its next
        // bind, so a tap opens the entry the row currently shows.
        helper.getView(R.id.check).setOnClickListener(view -> {
            Intent intent1 = new Intent(activity, CompetitionDetailsActivity.class);
            intent1.putExtra("id",item.getId());
            // Besides the id, the fixed string "details" is sent under the key "details".
            intent1.putExtra("details","details");
            activity.startActivity(intent1);
        });

    }
}
