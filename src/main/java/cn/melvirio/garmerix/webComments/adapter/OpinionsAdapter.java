/*
 * Lists opinion entries by title and creation time. Tapping a row starts OpinionsDetailsActivity
 * with the entry's id as its only extra, under "id".
 */
package cn.melvirio.garmerix.webComments.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.OpinionsDetailsActivity;
import cn.melvirio.garmerix.webComments.entity.OpinionsEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OpinionsAdapter extends BaseQuickAdapter<OpinionsEvent.DataBean, BaseViewHolder> {

    private Activity activity;

    public OpinionsAdapter(@Nullable List<OpinionsEvent.DataBean> data, Activity activity) {
        super(R.layout.opinions_adapter_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OpinionsEvent.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());
        // The listener captures the item from this bind. Each rebind of a recycled row replaces it
        // with a listener for the row's current entry.
        helper.getView(R.id.line_item).setOnClickListener(v ->
                activity.startActivity(new Intent(activity, OpinionsDetailsActivity.class)
                        .putExtra("id", item.getId())));
    }
}
