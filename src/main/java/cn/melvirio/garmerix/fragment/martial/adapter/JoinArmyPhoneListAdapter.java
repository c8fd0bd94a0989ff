/*
 * Shows each unit's name and telephone number in a list row. Tapping a row passes that number and
 * the stored activity to AppUtils.callPhone.
 */
package cn.melvirio.garmerix.fragment.martial.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.martial.event.JoinArmyPhoneList;
import cn.melvirio.garmerix.utils.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JoinArmyPhoneListAdapter extends BaseQuickAdapter<JoinArmyPhoneList.DataBean, BaseViewHolder> {
    /**
     * The hosting screen supplies this activity, and the adapter keeps it for its whole life. Only
     * the row click handler reads it, when it places a call.
     */
    private Activity activity;
    public JoinArmyPhoneListAdapter(@Nullable List<JoinArmyPhoneList.DataBean> data,Activity activity) {
        super(R.layout.item_join_army_phone_list, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinArmyPhoneList.DataBean item) {
        helper.setText(R.id.tv_army_name, item.untilName);
        helper.setText(R.id.tv_army_phone, item.tel);
        helper.itemView.setOnClickListener(v -> AppUtils.callPhone(item.tel,activity));
    }
}
