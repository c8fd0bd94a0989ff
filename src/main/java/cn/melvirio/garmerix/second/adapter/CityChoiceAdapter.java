/*
 * Binds each city bean to a row with a single text view that shows its name. The row holds no
 * other state, and this adapter sets up no click handling of its own.
 */
package cn.melvirio.garmerix.second.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.CityChoiceBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CityChoiceAdapter extends BaseQuickAdapter<CityChoiceBean, BaseViewHolder> {

    public CityChoiceAdapter(int layoutResId, @Nullable List<CityChoiceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CityChoiceBean item) {
        helper.setText(R.id.tv_item_city_name,item.getName());
    }
}
