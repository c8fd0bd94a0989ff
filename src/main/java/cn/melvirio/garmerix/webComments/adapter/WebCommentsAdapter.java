/*
 * Renders entries that each have an icon from a resource id, a title and an explanation. Row taps
 * go to the host through OnWebAdapterClick with the adapter position, and the host decides what a
 * tap does.
 */
package cn.melvirio.garmerix.webComments.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.entity.CommentsEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class WebCommentsAdapter extends BaseQuickAdapter<CommentsEvent, BaseViewHolder> {

    private OnWebAdapterClick click;

    public WebCommentsAdapter(@Nullable List<CommentsEvent> List, OnWebAdapterClick onWebAdapterClick) {
        super(R.layout.web_comment_adapter, List);
        this.click = onWebAdapterClick;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentsEvent item) {
        helper.getView(R.id.line_item).setOnClickListener(v -> click.onItemAdapter(helper.getAdapterPosition()));
        // imageResources is boxed to Integer so the call matches the same ImageLoader.load form
        // used for the resource placeholder icon in TaskChooseImageAdapter.
        ImageLoader.load(Integer.valueOf(item.imageResources), (ImageView) helper.getView(R.id.image_icon));
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_explain, item.explain);
    }

    /**
     * The position comes from getAdapterPosition at tap time. It can be NO_POSITION (-1) if the
     * row is in the middle of being removed.
     */
    public interface OnWebAdapterClick {
        void onItemAdapter(int position);
    }
}
