/*
 * Lists events as rows with a cover image, name, overall time span, participant count and an
 * optional limit text. Row taps go to the ApplyAdapterOnItemClick given to the constructor, with
 * the row position and the event's start time, end time and id.
 */
package cn.melvirio.garmerix.fragment.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.ApplyNowEvent;
import cn.melvirio.garmerix.utils.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class ApplyNowAdapter extends BaseQuickAdapter<ApplyNowEvent.DataBean, BaseViewHolder> {

    private ApplyAdapterOnItemClick onItemClick;
    private Activity activity;


    /**
     * onItemClick must be non-null, because a row tap calls it directly.
     */
    public ApplyNowAdapter(@Nullable List<ApplyNowEvent.DataBean> data, ApplyAdapterOnItemClick onItemClick, Activity activity) {
        super(R.layout.apply_item, data);
        this.onItemClick = onItemClick;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyNowEvent.DataBean item) {

        // The position is read when the tap happens, not at bind time, so it follows later inserts
        // or removals.
        helper.getView(R.id.apply_item).setOnClickListener(view -> {
            onItemClick.AdapterOnItemClick(helper.getAdapterPosition(), item.getStartTime(), item.getEndTime(), item.getId());

        });

        helper.setText(R.id.item_name, item.getName());
        RoundedImageView image = (RoundedImageView) helper.getView(R.id.top_image);
        helper.getView(R.id.iv_video_logo).setVisibility(View.GONE);
        ImageLoader.load(item.getImgCoverUrl(), image);

        // Both ends come from the total start and end times, joined as start-end; the click
        // callback gets the separate startTime and endTime fields instead.
        helper.setText(R.id.tv_apply_time, Timeformat.formattingTime(item.getTotalStartTime()) + "-" + Timeformat.formattingTime(item.getTotalEndTime()));
        // Appending an empty string turns the count into text, so setText shows the number rather
        // than treating it as a string resource id.
        helper.setText(R.id.apply_users, item.getParticipantCount() + "");
        // The limit text is set only when restrict is non-null and non-empty, and is cleared
        // otherwise.
        if (item.getRestrict() != null && !"".equals(item.getRestrict()))
            helper.setText(R.id.apply_limit, AppUtils.formJson(item.getRestrict()));
        else
            helper.setText(R.id.apply_limit, "");
    }


    public interface ApplyAdapterOnItemClick {
        void AdapterOnItemClick(int position, String startTime, String endTime, String id);
    }
}
