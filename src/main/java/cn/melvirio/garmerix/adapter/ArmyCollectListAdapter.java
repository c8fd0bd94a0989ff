/*
 * Binds collected items to rows: title, source name, formatted time, a cover image and the writer
 * avatar. Each row opens ArmyCollectDetailsActivity for that item's id, and the row layout is
 * fixed to item_army_collect_list.
 */
package cn.melvirio.garmerix.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.ArmyCollectList;
import cn.melvirio.garmerix.ui.first.activity.ArmyCollectDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ArmyCollectListAdapter extends BaseQuickAdapter<ArmyCollectList, BaseViewHolder> {

    public ArmyCollectListAdapter(int layoutResId, @Nullable List<ArmyCollectList> data) {
        super(R.layout.item_army_collect_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArmyCollectList item) {
        helper.setText(R.id.tv_news_title, item.title);
        helper.setText(R.id.tv_news_source, item.getWebName());
        helper.setText(R.id.tv_news_time, AtyUtils.getFormatData(item.creatTime));
        // When hasVideo equals "1" the row shows the video thumbnail, otherwise the image cover;
        // TextUtils.equals also treats a null hasVideo as not "1".
        String cover = TextUtils.equals(item.hasVideo, "1") ? item.videoImg : item.getImageCover();
        MyApplication.imageLoader.loadImage("" + cover, (ImageView) helper.getView(R.id.iv_image));
        String avatar = item.getWriterImg();
        MyApplication.imageLoader.loadImage("" + avatar, (ImageView) helper.getView(R.id.iv_news_avatar), R.drawable.default_avatar);
        // The listener is set on every bind because row views are recycled, so each bind replaces
        // it and a click opens the item just bound.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ArmyCollectDetailsActivity.class).putExtra("id", item.id));
            }
        });
    }
}
