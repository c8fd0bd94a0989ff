/*
 * Binds each bean to a row with its name, a logo loaded through GlideApp, a star rating taken from
 * its level, and a tag cloud built from its string list.
 */
package cn.melvirio.garmerix.second.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.AddGfBean;
import cn.melvirio.garmerix.view.ImageViewPlus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.base.glide.GlideApp;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class AddGfAdapter extends BaseQuickAdapter<AddGfBean, BaseViewHolder> {


    public AddGfAdapter(int layoutResId, @Nullable List<AddGfBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddGfBean item) {

        helper.setText(R.id.tv_add_gf_title, item.getName());
        ImageViewPlus img = helper.getView(R.id.iv_logo);
        // The load runs asynchronously into a recycled view, and each bind requests the current
        // item's logo, so the previous row's image gets replaced.
        GlideApp.with(mContext).load(item.getLogo()).into(img);

        RatingBar ratingBar = helper.getView(R.id.rating);
        // The level is used unchanged as the rating value, so a level of 3 sets a rating of 3.
        ratingBar.setRating(item.getLevel());

        TagFlowLayout tagFlowLayout = helper.getView(R.id.tag_add_gf);
        // A new TagAdapter is built on every bind so the tags always come from this row's list;
        // each string becomes one TextView.
        TagAdapter<String> typesTagAdapter = new TagAdapter<String>(item.getList()) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Because attachToRoot is false, TagFlowLayout adds the returned view itself; the
                // parent argument only supplies layout parameters.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.jy_item_tag_type, (TagFlowLayout) helper.getView(R.id.rec_hotel_type), false);
                tv.setText(s);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(typesTagAdapter);


    }
}
