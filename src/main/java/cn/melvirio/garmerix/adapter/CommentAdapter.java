/*
 * Lists comments with avatar, nickname, time and text, plus a like button that shows the like
 * count. The activity passed in must implement onParise, because the constructor casts it. A tap
 * on the like button sends the comment id and adapter position to that activity.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RadioButton;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.CommpentEvent;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommpentEvent.DataBean, BaseViewHolder> {
    public CommentAdapter(@Nullable List<CommpentEvent.DataBean> data, Activity activity) {
        super(R.layout.comment_adapter, data);
        this.activity=activity;
        // If the activity does not implement onParise, this cast throws ClassCastException when
        // the adapter is built.
        parise=(onParise)activity;
    }
    private onParise parise;
    private Activity activity;
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommpentEvent.DataBean item) {
        CircleImageView imageView = helper.getView(R.id.head_image);

        // The avatar is only loaded when present; a row with a null avatar is cleared, so a
        // recycled row does not keep the previous row's image.
        if (item.getAvatar()!=null){
            Log.i(TAG, "convert: "+item.getAvatar());

            Glide.with(activity).load(item.getAvatar()).into(imageView);
        }else {
            Glide.with(activity).clear(imageView);
        }
        helper.setText(R.id.tv_name,item.getNick());
        helper.setText(R.id.tv_time,item.getCreateTime());
        // A null or empty like count shows as 0; TextUtils.isEmpty on its own would already cover
        // null.
        if(item.getLikeNumber()== null||TextUtils.isEmpty(item.getLikeNumber())){
            helper.setText(R.id.rb_praise, "0");
        }else{
            helper.setText(R.id.rb_praise,""+item.getLikeNumber());
        }
        helper.setText(R.id.tv_context,item.getContent());
        RadioButton rb = helper.getView(R.id.rb_praise);
        // Only the exact string "0" means not liked; null or any other value shows the button as
        // checked.
        if("0".equals(item.getIslike())){
            rb.setChecked(false);
        }else{
            rb.setChecked(true);
        }
        // The adapter does not update the count or the checked state itself; new values appear
        // only when the row is bound again.
        helper.getView(R.id.rb_praise).setOnClickListener(v->parise.onLike(item.getId(),helper.getAdapterPosition()));

    }

    public interface onParise{
        void onLike(String id,int position);
    }
}
