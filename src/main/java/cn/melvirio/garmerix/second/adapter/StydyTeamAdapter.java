/*
 * Binds each study group to a card that shows its introduction, name, member count, picture and
 * id.
 */
package cn.melvirio.garmerix.second.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.StudyTeamBean;
import cn.melvirio.garmerix.view.ImageViewPlus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.base.glide.GlideApp;

import java.util.List;

public class StydyTeamAdapter extends BaseQuickAdapter<StudyTeamBean, BaseViewHolder> {

    public StydyTeamAdapter(int layoutResId, @Nullable List<StudyTeamBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StudyTeamBean item) {

        helper.setText(R.id.tv_item_team_content,item.getGroupintroduce());
        helper.setText(R.id.tv_item_team_name,item.getGroupname());
        // The count follows "组员 " (members) and a space, so 6 shows "组员 6".
        helper.setText(R.id.tv_item_team_people,"组员 "+item.getPeoplecount());

         ImageViewPlus img = helper.getView((R.id.iv_logo));

        // The picture loads asynchronously through GlideApp, and each bind requests this group's
        // own pic.
        GlideApp.with(mContext).load(item.getPic()).into(img);
        // The id follows "小组编号：" (group number), so an id of 12 shows "小组编号：12".
        helper.setText(R.id.tv_item_team_number,"小组编号："+item.getId());
    }
}
