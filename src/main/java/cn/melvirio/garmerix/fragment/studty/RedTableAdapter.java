/*
 * Binds each course entry to a theory_layout row showing its title, participant count and cover
 * image. Tapping the row's line view opens the detail screen for that entry's id, with type 35.
 */
package cn.melvirio.garmerix.fragment.studty;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.fragment.studty.entity.RedTableEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class RedTableAdapter extends BaseQuickAdapter<RedTableEvent.DataBean,BaseViewHolder> {
    private Activity activity;

    public RedTableAdapter(@Nullable List<RedTableEvent.DataBean> data,Activity activity) {
        super(R.layout.theory_layout, data);
        this.activity=activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RedTableEvent.DataBean item) {
        helper.setText(R.id.title,item.getTitle());
        // The count is joined in front of a fixed text suffix, so a course count of 12 shows as 12
        // followed by that suffix.
        helper.setText(R.id.number_p,item.getCourseCount()+"人已参与课程");
        ImageLoader.load(item.getCoverUrl(), (ImageView) helper.getView(R.id.image));
        // The listener is set again on every bind so that the lambda captures the current item. A
        // recycled row therefore opens the entry it now shows, not the one it showed before.
        helper.getView(R.id.line).setOnClickListener(v ->
                activity.startActivity(new Intent(activity, NewsDetailsActivity.class).putExtra("newsdetils",item.getId()).putExtra("type",35)));
    }
}
