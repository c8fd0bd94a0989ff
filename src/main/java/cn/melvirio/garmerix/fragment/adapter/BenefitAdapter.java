/*
 * Shows benefit posts as rows with cover image, title, synopsis and creation time, and opens
 * BenefitDetailsActivity for a post when its row is tapped. The Activity passed in is the context
 * used to start that screen.
 */
package cn.melvirio.garmerix.fragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.BenefitDetailsActivity;
import cn.melvirio.garmerix.fragment.event.BenefitEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class BenefitAdapter extends BaseQuickAdapter<BenefitEvent.DataBean, BaseViewHolder> {
    private Activity activity;
    public BenefitAdapter(@Nullable List<BenefitEvent.DataBean> data, Activity activity) {
        super(R.layout.benefit_adapter, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BenefitEvent.DataBean item) {
        ImageLoader.load(item.getImgCoverUrl(), (ImageView) helper.getView(R.id.image));
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_context, item.getSynopsis());
        helper.setText(R.id.tv_time, Timeformat.formattingTime(item.getCreateTime()));
        // The post id travels in an extra keyed by the literal string benfitID, spelled as it
        // stands; whatever reads it from the Intent must use exactly that key.
        helper.getView(R.id.tv_item).setOnClickListener(view -> activity.startActivity(new Intent(activity, BenefitDetailsActivity.class).putExtra("benfitID", item.getId())));

    }
}
