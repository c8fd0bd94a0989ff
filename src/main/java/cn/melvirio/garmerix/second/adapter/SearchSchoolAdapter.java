/*
 * Binds each school search result to a row with its name and a checkbox that is ticked only when
 * the bean's status is 1.
 */
package cn.melvirio.garmerix.second.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.CheckBox;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.SearchSchoolBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchSchoolAdapter extends BaseQuickAdapter<SearchSchoolBean, BaseViewHolder> {

    public SearchSchoolAdapter(int layoutResId, @Nullable List<SearchSchoolBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchSchoolBean item) {


        // Status 1 ticks the box, while 0 or any other value clears it; setting both branches
        // keeps recycled rows from showing a stale tick.
        if(item.getStatus()==1){
            CheckBox  cb  =helper.getView(R.id.cb_item_school);
            cb.setChecked(true);

        }else{
            CheckBox  cb  =helper.getView(R.id.cb_item_school);
            cb.setChecked(false);
        }

        helper.setText(R.id.tv_item_school_name,item.getSchoolName());
    }
}
