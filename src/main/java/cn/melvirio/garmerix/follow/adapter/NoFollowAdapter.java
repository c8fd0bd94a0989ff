/*
 * Lists organizations in no_follow_adapter rows, each with a logo, name, introduction, follower
 * count and a follow button whose label reflects isFocus. Tapping the button goes to the
 * followUser listener set through setFollowUserLisenter, together with the item and its layout
 * position. Tapping the row opens MediaOrganizationActivity with the item's id. The adapter never
 * changes isFocus itself, so the label only changes after the item is updated and the row is bound
 * again.
 */
package cn.melvirio.garmerix.follow.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.MediaOrganizationActivity;
import cn.melvirio.garmerix.follow.entity.FollowTeam;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class NoFollowAdapter extends BaseQuickAdapter<FollowTeam.RowsBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Stays null until setFollowUserLisenter is called; button taps made before then do nothing.
     */
    private followUser user;
    public NoFollowAdapter(@Nullable List<FollowTeam.RowsBean> data, Activity activity) {
        super(R.layout.no_follow_adapter, data);
        this.activity=activity;

    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, FollowTeam.RowsBean item) {
        if (item.isFocus()){
            helper.setText(R.id.tv_followed,"√已关注");
        }else{
            helper.setText(R.id.tv_followed,"+关注");
        }
        ImageLoader.load(item.getLogoUrl(),(ImageView)helper.getView(R.id.head_image));
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_jg,item.getIntroduce());
        // The count is joined to a fixed suffix, so 12 followers reads "12人关注".
        helper.setText(R.id.tv_follow_number,item.getAttentNum()+"人关注");
        helper.getView(R.id.tv_followed).setOnClickListener(v -> {
            if (user!=null){
                // The position is read when the tap happens, not when the row was bound, so it
                // reflects any moves since binding.
                user.onFollweUser(item,helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.line).setOnClickListener(v -> activity.startActivity(new Intent(activity,MediaOrganizationActivity.class).putExtra("id",item.getId())));
    }
    public  interface  followUser{
        void onFollweUser(FollowTeam.RowsBean item,int position);
    }
    public void  setFollowUserLisenter(followUser user){
        this.user=user;
    }
}
