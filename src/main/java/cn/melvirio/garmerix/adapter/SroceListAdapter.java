/*
 * Shows a user's score records, one row per entry with its type name, score number and formatted
 * creation time.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.UserSroceList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;

import java.util.List;

public class SroceListAdapter extends BaseQuickAdapter<UserSroceList.DataBean, BaseViewHolder> {
    public SroceListAdapter(@Nullable List<UserSroceList.DataBean> data) {
        super(R.layout.sroce_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserSroceList.DataBean item) {
        helper.setText(R.id.tv_tujing, item.getTypeName());
        // Appending "" turns the number into text; the int overload of setText would treat the
        // number as a string resource id.
        helper.setText(R.id.tv_sroce, item.getScoreNo() + "");
        helper.setText(R.id.time, Timeformat.formattingTime(item.getCreateTime()));
    }
}
