/*
 * Shows groups the user can browse. Each row has a picture, name, member count, the group id as
 * its number, and an intro, plus a join button whose state follows the item's status. The button
 * is registered through addOnClickListener, so its taps go to the item child click listener the
 * owner sets on the adapter, not to code here.
 */
package cn.melvirio.garmerix.credit.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RadioButton;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.GroupBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class GroupListAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {
    public GroupListAdapter(@Nullable List<GroupBean> data) {
        super(R.layout.group_list_adapter,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupBean item) {
        ImageView iv=helper.getView(R.id.iv_head);
        ImageLoader.load(item.getPic(),iv);
        helper.setText(R.id.tv_name,item.getGroupname());
        helper.setText(R.id.tv_group_teams,"组员 "+item.getPeoplecount());
        helper.setText(R.id.tv_number,"编号 "+item.getId());
        helper.setText(R.id.tv_info,item.getGroupintroduce());
        RadioButton rb=helper.getView(R.id.rb_add_group);
        // Status 0 and 3 both give an enabled, unchecked join button. Status 1 gives a disabled,
        // checked under-review label, and status 2 a disabled, checked joined label.
        int joinStatus=item.getStatus();
        Log.i(TAG, "convert: "+joinStatus);
        // Registered on every bind so that recycled rows keep reporting child clicks with their
        // current position.
        helper.addOnClickListener(R.id.rb_add_group);
        switch (joinStatus){
            case 0:
                rb.setEnabled(true);
                rb.setChecked(false);
                rb.setText("加入");
                break;
            case 1:
                rb.setEnabled(false);
                rb.setChecked(true);
                rb.setText("审核中");
                break;
            case 2:
                rb.setEnabled(false);
                rb.setChecked(true);
                rb.setText("已加入");
                break;
            case 3:
                rb.setEnabled(true);
                rb.setChecked(false);
                rb.setText("加入");
                break;
        }
    }
}
