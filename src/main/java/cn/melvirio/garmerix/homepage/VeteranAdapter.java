/*
 * Binds each BaseEntity row into a feed item. It registers five child views (follow, praise,
 * comment, share and the whole item) so that taps reach the host's child-click listener. It fills
 * the name text from imgCoverTitle and the rounded image from imgCoverUrl, two of the fields
 * VeteranConverter sets. The other views are looked up but left as the layout defines them.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VeteranAdapter extends BaseEntityAdapter {
    public VeteranAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity entity) {
        TextView tvName=holder.getView(R.id.tv_name);
        TextView newsTitleOne=holder.getView(R.id.news_title_one);
        CheckBox cbFollow=holder.getView(R.id.cb_follow);
        CircleImageView headImage=holder.getView(R.id.head_image);
        TextView tvContext=holder.getView(R.id.tv_context);
        RoundedImageView roundImage=holder.getView(R.id.round_image);
        CheckBox tvPraise=holder.getView(R.id.tv_praise);
        CheckBox tvComment=holder.getView(R.id.tv_comment);
        CheckBox share=holder.getView(R.id.share);
        LinearLayout item=holder.getView(R.id.item);

        // Registration runs on every bind, because recycled holders show different rows.
        holder.addOnClickListener(R.id.cb_follow);
        holder.addOnClickListener(R.id.tv_praise);
        holder.addOnClickListener(R.id.tv_comment);
        holder.addOnClickListener(R.id.share);
        holder.addOnClickListener(R.id.item);

        tvName.setText(entity.getField("imgCoverTitle"));
        loadImg(entity.getField("imgCoverUrl"),roundImage);

    }

}
