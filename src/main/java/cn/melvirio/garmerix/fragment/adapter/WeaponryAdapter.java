/*
 * Shows news items as rows with the author, formatted time, title and cover image, and opens
 * NewsDetailsActivity for the tapped item through the Activity held from the constructor. The
 * click is attached to the line view rather than to the whole row, so only taps on that view
 * navigate.
 */
package cn.melvirio.garmerix.fragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.fragment.event.NewsDetails;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class WeaponryAdapter extends BaseQuickAdapter<NewsDetails.DataBean, BaseViewHolder> {
    private Activity activity;

    public WeaponryAdapter(@Nullable List<NewsDetails.DataBean> data, Activity activity) {
        super(R.layout.weaponry_adapter, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsDetails.DataBean item) {
        helper.setText(R.id.name, item.author);
        helper.setText(R.id.tv_time, Timeformat.formattingTime(item.getTime()));
        helper.setText(R.id.tv_title, item.title);
        ImageLoader.load(item.getImgCoverUrl(), helper.getView(R.id.image));
        helper.getView(R.id.line).setOnClickListener(v -> {
            Intent intent = new Intent(activity, NewsDetailsActivity.class);
            intent.putExtra("newsdetils", item.id);
            // The details screen receives the item's id under "newsdetils" and a fixed type of 10.
            // Both keys must match what NewsDetailsActivity reads.
            intent.putExtra("type", 10);
            activity.startActivity(intent);
        });
    }
}
