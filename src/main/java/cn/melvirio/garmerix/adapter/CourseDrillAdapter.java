/*
 * Lists training posts with a cover image, title, author name, avatar and creation time. Tapping a
 * row opens DrillResultsActivity with the post's id.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.DrillResultsActivity;
import cn.melvirio.garmerix.entity.TrainingEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class CourseDrillAdapter extends BaseQuickAdapter<TrainingEvent.DataBean, BaseViewHolder> {
    public CourseDrillAdapter(@Nullable List<TrainingEvent.DataBean> data, Activity activity) {
        super(R.layout.xl_cg_layout, data);
        this.activity=activity;
    }

    private Activity activity;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TrainingEvent.DataBean dataBean) {
        // Only the first cover URL is shown; with a null or empty list, this bind leaves the image
        // view unchanged.
        if(dataBean.imgCoverUrls!=null&&dataBean.imgCoverUrls.size()>0){
            ImageLoader.load(dataBean.imgCoverUrls.get(0),(ImageView) helper.getView(R.id.image));
        }
        helper.setText(R.id.tv_title,dataBean.content);
        helper.setText(R.id.tv_user_name,dataBean.nick);
        helper.setText(R.id.tv_time, Timeformat.formattingTime(dataBean.createTime));
        ImageLoader.load(dataBean.avatar,(ImageView) helper.getView(R.id.user_image));
        // The activity from the constructor starts the screen, and the id extra is the only data
        // this row passes to it.
        helper.getView(R.id.line).setOnClickListener(v-> activity.startActivity(new Intent(activity, DrillResultsActivity.class)
        .putExtra("id",dataBean.id)));
    }
}
