/*
 * Shows course entries with a title, tag, participant count and cover image. Tapping an entry
 * opens NewsDetailsActivity for that entry's id.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.entity.TheoryEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class TheoryAdapter extends BaseQuickAdapter<TheoryEvent.DataBean, BaseViewHolder> {
    private Activity activity;

    public TheoryAdapter(@Nullable List<TheoryEvent.DataBean> data,Activity activity) {
        super(R.layout.theory_layout, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TheoryEvent.DataBean item) {
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.tv_tag,item.getTagName());
        // The student count is joined to a fixed text suffix, so it is passed as a string rather
        // than as an int.
        helper.setText(R.id.number_p,item.getStudentNo()+"人已参与课程");
        ImageLoader.load(item.getImgCoverUrl(), (ImageView)helper.getView(R.id.image));
        helper.getView(R.id.line).setOnClickListener(v->{
            // Passes the entry id under "newsdetils" and a type of 14 to the detail screen.
            activity.startActivity(new Intent(activity, NewsDetailsActivity.class).putExtra("newsdetils",item.getId()).putExtra("type",14));
        });
    }
}
