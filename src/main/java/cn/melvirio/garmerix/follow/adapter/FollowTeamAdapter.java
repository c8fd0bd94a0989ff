/*
 * Shows followed teams in follow_team_item rows, with the first position used as a fixed "follow
 * more" entry. Position 0 shows a set label and add icon and opens RecommendUserActivity. Every
 * other position shows its item's name and logo and opens MediaOrganizationActivity with the
 * item's id. The Activity passed in serves as both the Intent context and the launcher.
 */
package cn.melvirio.garmerix.follow.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.MediaOrganizationActivity;
import cn.melvirio.garmerix.activity.RecommendUserActivity;
import cn.melvirio.garmerix.follow.entity.FollowTeam;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class FollowTeamAdapter extends BaseQuickAdapter<FollowTeam.RowsBean, BaseViewHolder> {
    private Activity activity;
    public FollowTeamAdapter( @Nullable List<FollowTeam.RowsBean> data,Activity activity) {
        super(R.layout.follow_team_item, data);
        this.activity=activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FollowTeam.RowsBean item) {
        // The check uses the layout position, so the element at index 0 of the data list is never
        // rendered; that slot only acts as the placeholder.
        if (helper.getLayoutPosition()==0){
            helper.setText(R.id.tv_name,"关注更多");
            ImageLoader.loadHeard(R.mipmap.icon_add_follow,(ImageView)helper.getView(R.id.head_image));
            helper.getView(R.id.line).setOnClickListener(view -> {
                Intent intent = new Intent(activity, RecommendUserActivity.class);//推荐关注
                intent.putExtra("type",1);
                activity.startActivity(intent);
            });
        }else{
            helper.setText(R.id.tv_name,item.getName());
            ImageLoader.loadHeard(item.getLogoUrl(),(ImageView) helper.getView(R.id.head_image));
            // The id is captured from the item bound at this moment; because the listener is set
            // again on every bind, a recycled row opens its current item.
            helper.getView(R.id.line).setOnClickListener(v -> activity.startActivity(new Intent(activity,MediaOrganizationActivity.class).putExtra("id",item.getId())));
        }
    }
}
