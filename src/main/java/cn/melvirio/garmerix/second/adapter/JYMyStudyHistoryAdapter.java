/*
 * Binds each study history entry to a row with the video name, a small cover loaded through
 * GlideApp, and a marker shown only for entries whose isXueFen value is 1.
 */
package cn.melvirio.garmerix.second.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.StudyHistoryBean;
import cn.melvirio.garmerix.view.ImageViewPlus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.base.glide.GlideApp;

import java.util.List;

public class JYMyStudyHistoryAdapter extends BaseQuickAdapter<StudyHistoryBean.StudyHistoryListBean, BaseViewHolder>{
    public JYMyStudyHistoryAdapter(int layoutResId, @Nullable List<StudyHistoryBean.StudyHistoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StudyHistoryBean.StudyHistoryListBean item) {

        helper.setText(R.id.tv_item_history_title, item.getVideoName());
        ImageViewPlus image = helper.getView(R.id.iv_logo);
        GlideApp.with(mContext).load(item.getSmallCover()).into(image);
        // Only the value 1 shows the tv_xfk_status marker, and 0 or any other value hides it. Both
        // branches set visibility so a recycled row never carries the marker over.
        if(item.getIsXueFen()==1){
            helper.getView(R.id.tv_xfk_status).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_xfk_status).setVisibility(View.GONE);
        }

    }
}
