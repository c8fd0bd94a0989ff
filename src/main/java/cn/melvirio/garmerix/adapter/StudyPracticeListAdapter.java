/*
 * Lists study-practice news items with a title, the source site, the formatted time and a cover
 * image. Each item opens in the shared NewsDetailsActivity.
 */
package cn.melvirio.garmerix.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.StudyPracticeList;
import cn.melvirio.garmerix.ui.first.activity.NewsDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StudyPracticeListAdapter extends BaseQuickAdapter<StudyPracticeList,BaseViewHolder>{

    public StudyPracticeListAdapter(int layoutResId, @Nullable List<StudyPracticeList> data) {
        // Uses item_study_practice_list whatever layoutResId is passed in.
        super(R.layout.item_study_practice_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudyPracticeList item) {
        // 标题
        helper.setText(R.id.tv_news_title, item.title);
        // 来源
        helper.setText(R.id.tv_news_source, item.webName);
        // 时间
        helper.setText(R.id.tv_news_time, AtyUtils.getFormatData(item.creatTime));
        // 缩略图
        MyApplication.imageLoader.loadImage("" + item.getImageCover(), (ImageView) helper.getView(R.id.iv_image));
        // 点击新闻
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alongside the id of the tapped item, the "type" extra is always 10 for rows from
                // this adapter.
                mContext.startActivity(new Intent(mContext, NewsDetailsActivity.class).putExtra("id", item.id).putExtra("type", 10));
            }
        });
    }
}
