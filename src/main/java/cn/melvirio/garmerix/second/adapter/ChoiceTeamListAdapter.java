/*
 * Binds each team member bean to a row with a nickname, an avatar loaded through GlideApp, and a
 * checkbox that mirrors the bean's isCheck flag.
 */
package cn.melvirio.garmerix.second.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.CheckBox;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.TeamManagerListBean;
import cn.melvirio.garmerix.view.ImageViewPlus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.base.glide.GlideApp;

import java.util.List;

public class ChoiceTeamListAdapter extends BaseQuickAdapter<TeamManagerListBean, BaseViewHolder> {

    public ChoiceTeamListAdapter(int layoutResId, @Nullable List<TeamManagerListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeamManagerListBean item) {

        helper.setText(R.id.tv_name,item.getNickname());
        ImageViewPlus img =  helper.getView(R.id.iv_logo);
        GlideApp.with(mContext).load(item.getUserpic()).into(img);

        // The checkbox is set in both branches so a recycled row never keeps another item's tick.
        // Because the state is read from the bean, a selection must be changed on the bean and the
        // row rebound before it shows.
        if(item.isCheck()){
            CheckBox cb =  helper.getView(R.id.cb_choice);
            cb.setChecked(true);
        }else{
            CheckBox cb =  helper.getView(R.id.cb_choice);
            cb.setChecked(false);
        }

    }
}
