/*
 * Shows collected news items with title, author nickname and avatar, creation time and cover
 * image. Tapping a row opens NewsDetailsActivity for that item, with the constructor's Activity as
 * context.
 */
package cn.melvirio.garmerix.fragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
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

public class CollectAdapter extends BaseQuickAdapter<NewsDetails.DataBean, BaseViewHolder> {
    private Activity activity;
    public CollectAdapter(@Nullable List<NewsDetails.DataBean> data, Activity activity) {
        super(R.layout.collect_layout, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsDetails.DataBean item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_user_name, item.nick);
        helper.setText(R.id.tv_time, Timeformat.formattingTime(item.createTime));

        // The avatar and the cover go through two different ImageLoader methods, loadHeard and
        // load.
        ImageLoader.loadHeard(item.avatar, ((ImageView) helper.getView(R.id.user_image)));
        ImageLoader.load(item.imgCoverUrl, (ImageView) helper.getView(R.id.image));

        helper.getView(R.id.line).setOnClickListener(view -> {
            Intent intent = new Intent(activity, NewsDetailsActivity.class);
            // The item id goes under the key newsdetils, and type is fixed at 17 for every row; a
            // receiver has to use these exact key strings.
            intent.putExtra("newsdetils", item.id);
            intent.putExtra("type", 17);
            activity.startActivity(intent);
        });
    }

}
