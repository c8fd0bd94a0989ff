/*
 * An adapter that inflates item_recomment_layout for each NewsDetails.DataBean in its list, using
 * BaseQuickAdapter's single-layout constructor.
 */
package cn.melvirio.garmerix.fragment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.event.NewsDetails;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecommendItemAdapter extends BaseQuickAdapter<NewsDetails.DataBean, BaseViewHolder> {
    public RecommendItemAdapter(@Nullable List<NewsDetails.DataBean> data) {
        // The nullable list goes straight to BaseQuickAdapter together with the row layout id.
        super(R.layout.item_recomment_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsDetails.DataBean item) {


    }
}
