/*
 * Binds each bean to a cell with its name and its logo loaded through GlideApp. The logo goes into
 * tv_item_mb_logo, which the layout must declare as an ImageView, or the assignment fails with a
 * ClassCastException.
 */
package cn.melvirio.garmerix.second.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.MbCenterBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.base.glide.GlideApp;

import java.util.List;

public class MbCenterAdapter extends BaseQuickAdapter<MbCenterBean, BaseViewHolder> {

    public MbCenterAdapter(int layoutResId, @Nullable List<MbCenterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MbCenterBean item) {

        helper.setText(R.id.tv_item_mb_name, item.getName());

        ImageView img = helper.getView(R.id.tv_item_mb_logo);

        // The load runs asynchronously and replaces the image left from the cell's previous item.
        GlideApp.with(mContext).load(item.getLogo()).into(img);



    }
}
