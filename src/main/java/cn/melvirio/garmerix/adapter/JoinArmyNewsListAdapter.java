/*
 * Binds JoinArmyNewsList items to rows with title, source name, formatted time and cover image.
 * Tapping a row opens NewsDetailsActivity with the item id and type 5.
 */
package cn.melvirio.garmerix.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.JoinArmyNewsList;
import cn.melvirio.garmerix.ui.first.activity.NewsDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JoinArmyNewsListAdapter extends BaseQuickAdapter<JoinArmyNewsList, BaseViewHolder> {

    public JoinArmyNewsListAdapter(int layoutResId, @Nullable List<JoinArmyNewsList> data) {
        super(R.layout.item_join_army_news_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinArmyNewsList item) {
        helper.setText(R.id.tv_news_title, item.title);
        helper.setText(R.id.tv_news_source, item.webName);
        helper.setText(R.id.tv_news_time, AtyUtils.getFormatData(item.creatTime));
        // The empty-string prefix converts the cover to a String, so a null cover reaches the
        // loader as the text "null".
        MyApplication.imageLoader.loadImage("" + item.getImageCover(), (ImageView) helper.getView(R.id.iv_image));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 5 is sent with the id; ExhibitionHallListAdapter opens the same activity
                // with type 9.
                mContext.startActivity(new Intent(mContext, NewsDetailsActivity.class)
                        .putExtra("id", item.id)
                        .putExtra("type", 5));
            }
        });
    }
}
