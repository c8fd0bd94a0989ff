/*
 * Lists unit names with phone numbers. Tapping anywhere on a row opens a confirmation dialog that
 * shows the number, and confirming dials it.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import cn.melvirio.aframework.activity.AfActivity;
import cn.melvirio.aframework.dialog.DefaultHintDialog;
import cn.melvirio.garmerix.widget.ConfirmHintDialogListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.bean.JoinArmyPhoneList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JoinArmyPhoneListAdapter extends BaseQuickAdapter<JoinArmyPhoneList, BaseViewHolder> {

    public JoinArmyPhoneListAdapter(int layoutResId, @Nullable List<JoinArmyPhoneList> data) {
        super(R.layout.item_join_army_phone_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinArmyPhoneList item) {
        helper.setText(R.id.tv_army_name, item.untilName);
        helper.setText(R.id.tv_army_phone, item.tel);
        // Reassigned on each bind so a recycled row always offers the number it currently
        // displays.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap alone dials nothing; the call starts only from clickConfirmButton.
                new DefaultHintDialog(mContext).showHintDialog2("取消", "拨打", "咨询电话", item.tel, new ConfirmHintDialogListener() {
                    @Override
                    public void clickConfirmButton() {
                        // mContext must be an AfActivity for this cast, since callPhone takes one;
                        // any other context type throws ClassCastException here.
                        AtyUtils.callPhone((AfActivity) mContext, item.tel);
                    }
                });
            }
        });
    }
}
