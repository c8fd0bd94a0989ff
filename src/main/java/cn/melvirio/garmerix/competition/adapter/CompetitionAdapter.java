/*
 * Lists competitions, each showing a cover image, a name and a begin–end date range. Tapping an
 * item sends a user who is not logged in to the login screen; otherwise it opens
 * CompetitionDetailsActivity with the competition id.
 */
package cn.melvirio.garmerix.competition.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.CompetitionDetailsActivity;
import cn.melvirio.garmerix.competition.event.CompetitionEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class CompetitionAdapter extends BaseQuickAdapter<CompetitionEvent.DataBean, BaseViewHolder> {

    private Activity activity;

    public CompetitionAdapter(@Nullable List<CompetitionEvent.DataBean> data, Activity activity) {
        super(R.layout.competition_adapter_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CompetitionEvent.DataBean item) {
        ImageLoader.load(item.getCover(), (ImageView) helper.getView(R.id.image));
        helper.getView(R.id.line_item).setOnClickListener(v -> {
            // The login check runs at tap time rather than at bind time, so logging in while the
            // list is shown takes effect without rebinding.
            if (!AppConfig.isLogin()) {
                AppConfig.toLoginActivity();
            } else {
                activity.startActivity(new Intent(activity, CompetitionDetailsActivity.class)
                        .putExtra("id", item.getId())
                );
            }
        });
        helper.setText(R.id.tv_title, item.getName());
        // Both times are formatted with the same "yyyy.MM.dd" pattern and joined by a hyphen.
        helper.setText(R.id.tv_time, Timeformat.formattingTime(item.getBeginTime(), "yyyy.MM.dd") + "-" + Timeformat.formattingTime(item.getEndTime(), "yyyy.MM.dd"));
    }


}
