/*
 * Binds practice sites to a cover, name, address, phone and distance. A tap opens PracticeActivity
 * with the site's id under "PracticeID".
 */
package cn.melvirio.garmerix.fragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.PracticeActivity;
import cn.melvirio.garmerix.fragment.event.PracticeEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class PracticeAdapter extends BaseQuickAdapter<PracticeEvent.DataBean, BaseViewHolder> {
    private Activity activity;

    public PracticeAdapter(@Nullable List<PracticeEvent.DataBean> data, Activity activity) {
        super(R.layout.practice_adapter, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PracticeEvent.DataBean item) {
        View item1 = helper.getView(R.id.item);
        item1.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PracticeActivity.class);
            intent.putExtra("PracticeID", item.getId());
            activity.startActivity(intent);
        });
        RoundedImageView rlPractice = helper.getView(R.id.image);
        ImageLoader.load(item.getImgCoverUrl(), rlPractice);
        helper.setText(R.id.tv_title, item.getOrgName());
        helper.setText(R.id.tv_address, item.getAddress());
        // Only distances above 1000 switch to kilometres, so exactly 1000 shows as "1000m".
        if (item.getDistance() > 1000) {
            // kilometres, cut to one decimal place
            String[] split = String.valueOf(item.getDistance() / 1000.0).split("\\.");
            // The first digit after the point is kept, with no rounding: 2345 gives 2.345, split
            // into "2" and "345", shown as "2.3km", and 2399 also gives "2.3km".
            String s = split[0] + "." + split[1].substring(0, 1);
            helper.setText(R.id.tv_distance, s + "km");
        } else {
            helper.setText(R.id.tv_distance, item.getDistance() + "m");
        }
        helper.setText(R.id.tv_phone, item.getTel());
    }
}
