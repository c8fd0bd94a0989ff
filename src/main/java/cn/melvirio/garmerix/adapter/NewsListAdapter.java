/*
 * Binds news rows whose visible parts depend on getItemType(). Type 2 shows the single cover block
 * and stretches ll_news to full height, type 3 fills a grid with imgUrls, and type 4 shows the
 * video thumbnail block. The writer avatar appears only when getWriterImg() is non-empty, and when
 * it does the time label shifts to the right.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.NewsList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NewsList, BaseViewHolder> {

    public NewsListAdapter(int layoutResId, @Nullable List<NewsList> data) {
        super(R.layout.item_news_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsList item) {
        helper.setText(R.id.tv_news_title, item.title);
        helper.setText(R.id.tv_news_source, item.getWebName());
        helper.setText(R.id.tv_news_time, AtyUtils.getFormatData(item.creatTime));
        helper.setGone(R.id.rl_image, item.getItemType() == 2);
        // The cover here and the video thumbnail below are loaded for every row, even when their
        // containers are gone.
        MyApplication.imageLoader.loadImage(item.getImageCover() + "", (ImageView) helper.getView(R
                .id.iv_image));
        GridView gv_images = helper.getView(R.id.gv_images);
        gv_images.setVisibility(item.getItemType() == 3 ? View.VISIBLE : View.GONE);
        // For every type other than 3 the list stays empty and the grid still gets a fresh
        // adapter, so a reused row never keeps an earlier item's pictures.
        ArrayList<String> images = new ArrayList<>();
        if (item.getItemType() == 3) {
            List<String> Images = item.imgUrls;
            if (Images != null && Images.size() > 0) {
                for (int i = 0; i < Images.size(); i++) {
                    images.add(Images.get(i) + "");
                }
            }
        }
        gv_images.setAdapter(new GridImageAdapter(mContext, images, R.layout.item_grid_image_3_2));
        helper.setGone(R.id.rl_video, item.getItemType() == 4);
        MyApplication.imageLoader.loadImage(item.videoImg + "", (ImageView) helper.getView(R.id.iv_video));
        LinearLayout ll_news = helper.getView(R.id.ll_news);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_news.getLayoutParams();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so only type 2 fills its parent's height.
        params.height = item.getItemType() == 2 ? -1 : -2;
        ll_news.setLayoutParams(params);

        ImageView iv_news_avatar = (ImageView) helper.getView(R.id.iv_news_avatar);
        iv_news_avatar.setVisibility(TextUtils.isEmpty(item.getWriterImg()) ? View.GONE : View.VISIBLE);
        MyApplication.imageLoader.loadImage(item.getWriterImg() + "", iv_news_avatar, R.drawable.default_avatar);
        TextView tv_news_time = helper.getView(R.id.tv_news_time);
        // Without an avatar the time is only centred vertically; with one it is also pushed to the
        // right edge.
        tv_news_time.setGravity(TextUtils.isEmpty(item.getWriterImg()) ? Gravity.CENTER_VERTICAL : Gravity
                .CENTER_VERTICAL | Gravity.RIGHT);
    }

}
