/*
 * Binds each news item to one row layout: title, source site name, formatted time and a cover
 * image. Tapping the row opens the news detail screen for that item.
 */
package cn.melvirio.garmerix.fragment.martial.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.fragment.event.NewsDetails;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class JoinArmyNewsListAdapter extends BaseQuickAdapter<NewsDetails.DataBean, BaseViewHolder> {
    public JoinArmyNewsListAdapter(@Nullable List<NewsDetails.DataBean> data) {
        super(R.layout.item_join_army_news_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsDetails.DataBean item) {
        helper.setText(R.id.tv_news_title, item.title);
        helper.setText(R.id.tv_news_source, item.webName);
        helper.setText(R.id.tv_news_time, Timeformat.formattingTime(item.getTime()));
        ImageLoader.load(item.getImgCoverUrl(),helper.<ImageView>getView(R.id.iv_image));
        // The tap starts NewsDetailsActivity with the item id under "newsdetils" and a fixed type
        // of 19. mContext is the context that the base adapter fills in when it creates view
        // holders.
        helper.itemView.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, NewsDetailsActivity.class).putExtra("newsdetils", item.id).putExtra("type",19)));
    }
}
