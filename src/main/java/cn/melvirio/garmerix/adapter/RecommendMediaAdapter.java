/*
 * Creates a single-layout adapter over news items that inflates media_layout_item for each row.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.event.NewsDetails;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecommendMediaAdapter extends BaseQuickAdapter<NewsDetails.DataBean, BaseViewHolder> {
    /**
     * Holds the same list reference that is handed to the base adapter.
     */
    private List<NewsDetails.DataBean> data;

    public RecommendMediaAdapter(@Nullable List<NewsDetails.DataBean> data) {
        super(R.layout.media_layout_item, data);
        this.data = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsDetails.DataBean item) {

    }
}
