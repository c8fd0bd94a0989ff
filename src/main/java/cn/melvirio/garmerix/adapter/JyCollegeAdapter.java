/*
 * Fills each row's college name from the item's getAcademicname, using a layout chosen by the
 * caller. That layout must contain tv_item_college_name.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.event.JyCollegeEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JyCollegeAdapter extends BaseQuickAdapter<JyCollegeEvent, BaseViewHolder> {
    public JyCollegeAdapter(int layoutResId, @Nullable List<JyCollegeEvent> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, JyCollegeEvent item) {
        helper.setText(R.id.tv_item_college_name, item.getAcademicname());
    }
}
