/*
 * Fills one row of the "likes" list from a BaseEntity built by RecordLikeDataConverter. Each row
 * shows the liker's nickname and head picture beside a fixed notice text, and its re_comment area
 * is made clickable so the hosting fragment receives the tap.
 */
package cn.melvirio.garmerix.action;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecordLikeAdapter extends BaseEntityAdapter {
    public RecordLikeAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super( layoutResId, data );
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity item) {
        try {
            // Taps on this view go to the adapter's item child click listener, which
            // RecordLikeFragment sets to itself.
            holder.addOnClickListener( R.id.re_comment );
            TextView tv_record_comment_item_name = holder.getView( R.id.tv_record_comment_item_name );
            TextView tv_record_comment_item_info = holder.getView( R.id.tv_record_comment_item_info );
            // The info text is the same on every row; only the name and picture change per entity.
            tv_record_comment_item_info.setText( "点赞了我！" );
            // These keys match the field names RecordLikeDataConverter copies from each JSON row.
            String userNick = item.getField( "conNick" );
            tv_record_comment_item_name.setText( userNick );
            ImageView iv_record_comment_item = holder.getView( R.id.iv_record_comment_item );
            String image = item.getField( "userpic" );
            loadImg( image, iv_record_comment_item, R.mipmap.icon_head_image1 );
        } catch (Exception e) {
        }

    }
}
