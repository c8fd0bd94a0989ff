/*
 * Binds each row of a phone list: the phone field goes into tv_army_phone and the unit field into
 * tv_army_name. Taps on the li_phone container are reported through the adapter's child-click
 * listener.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PhoneAdapter extends BaseEntityAdapter {


    public PhoneAdapter(@LayoutRes int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        TextView tv_army_phone=helper.getView(R.id.tv_army_phone);
        LinearLayout li_phone=helper.getView(R.id.li_phone);
        TextView tv_army_name=helper.getView(R.id.tv_army_name);
        // Registered on every bind, so recycled rows keep a working tap target.
        helper.addOnClickListener(R.id.li_phone);
        tv_army_phone.setText(item.getField("phone"));
        tv_army_name.setText(item.getField("unit"));
    }
}
