/*
 * Lists recommended teams with logo, name, introduction and a follow checkbox. The checkbox starts
 * checked when getIsAttention() is 1, or whenever setIsFollow(true) is in force. Clicking it hands
 * the team id and row position to the addFollow callback. Tapping the logo opens
 * GuofangInfoActivity for that team.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.follow.entity.FollowTeam;
import cn.melvirio.garmerix.homepage.GuofangInfoActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class RecommenAdapter extends BaseQuickAdapter<FollowTeam.RowsBean,BaseViewHolder>{
    /**
     * When true, every bound row shows as followed whatever its own attention value.
     */
    private boolean isFollow=false;
    private addFollow follow;
    private Activity activity;
    public RecommenAdapter(@Nullable List<FollowTeam.RowsBean> data, addFollow follow, Activity activity) {
        super(R.layout.layout_recomment_user, data);
         this.follow=follow;
         this.activity=activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FollowTeam.RowsBean item) {
        ImageLoader.load(item.getLogoUrl(),(ImageView)helper.getView(R.id.image_head));
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_info,item.getIntroduce());
        CheckBox rb_follow = helper.getView(R.id.rb_follow);
        Log.i(TAG, "convert: "+item.getIsAttention());
        // The old listener is removed first so that setting the recycled view's checked state
        // below does not run it.
        rb_follow.setOnCheckedChangeListener(null);
        if (1==item.getIsAttention()){
            rb_follow.setChecked(true);
            rb_follow.setText("已关注");
        }else {
            rb_follow.setChecked(false);
            rb_follow.setText("+关注");
        }
        if (isFollow){
            rb_follow.setChecked(true);
            rb_follow.setText("已关注");
        }
        // The id and current adapter position go to the callback; the actual follow request is
        // left to the caller.
        rb_follow.setOnClickListener(v ->follow.addFollow(item.getId(),helper.getAdapterPosition()) );
        rb_follow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!AppConfig.isLogin()) {
                // Without a login the toggle is reverted; otherwise the label is updated to match
                // the new checked state.
                rb_follow.setChecked(!rb_follow.isChecked());
            }else if (isChecked){
                rb_follow.setText("已关注");
            }else {
                rb_follow.setText("+关注");
            }
        });
        helper.getView(R.id.image_head).setOnClickListener(v -> {
            // The attention value is passed as a string, e.g. 1 becomes "1".
            activity.startActivity(new Intent(activity,GuofangInfoActivity.class)
                    .putExtra("id",item.getId())
                    .putExtra("type",String.valueOf(item.getIsAttention())));
        });
    }

    public void setIsFollow(boolean b){
        this.isFollow=b;
    }

    public interface addFollow{
        void addFollow(String id,int position);
    }
}
