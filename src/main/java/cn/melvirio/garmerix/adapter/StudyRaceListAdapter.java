/*
 * Lists study races with a cover, a title and a start-to-end date range. Tapping a race opens
 * StudyRaceDetailsActivity in one of two modes, chosen by the type given to the constructor. With
 * type 1 the race itself is opened; with type 2 the race's result record is opened, or a toast is
 * shown while that record is still new. getFormatData turns the server timestamps into short
 * month-day text.
 */
package cn.melvirio.garmerix.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.StudyRaceList;
import cn.melvirio.garmerix.ui.fourth.activity.StudyRaceDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StudyRaceListAdapter extends BaseQuickAdapter<StudyRaceList, BaseViewHolder> {

    /**
     * Fixed for each adapter instance. It decides which id a click sends and is passed on as the
     * "type" extra; values other than 1 and 2 make clicks do nothing.
     */
    private int type;

    public StudyRaceListAdapter(int layoutResId, @Nullable List<StudyRaceList> data, int type) {
        super(R.layout.item_study_race_list, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudyRaceList item) {
        helper.setGone(R.id.line_top, helper.getLayoutPosition()==0);
        // 图片
        MyApplication.imageLoader.loadImage("" + item.getImageCover(), (ImageView) helper.getView(R.id.iv_race_cover));
        // 标题
        helper.setText(R.id.tv_race_title, item.title);
        // 竞赛时间
        helper.setText(R.id.tv_race_time, "竞赛时间：" + getFormatData(item.startTime) + "-" + getFormatData(item.endTime));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    mContext.startActivity(new Intent(mContext, StudyRaceDetailsActivity.class).putExtra("type", type).putExtra("id", item.id));
                } else if (type == 2) {
                    // isNewRecord true makes the tap show the under-review toast instead of
                    // opening details. xxgfXxjsJg must be non-null at this point.
                    if (!item.xxgfXxjsJg.isNewRecord) {
                        mContext.startActivity(new Intent(mContext, StudyRaceDetailsActivity.class).putExtra("type", type).putExtra("id", item.xxgfXxjsJg.id));
                    } else {
                        AtyUtils.showShort(mContext, "竞赛结果正在审核中", false);
                    }
                }
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    public static String getFormatData(String time) {
        // Parses "yyyy-MM-dd HH:mm:ss" and returns the month and day as "MM月dd". A null or
        // unparsable time is caught, and the method then returns an empty string.
        String formatData = "";
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat myFormatter1 = new SimpleDateFormat("MM月dd");
        try {
            Date endDate = myFormatter.parse(time.toString());
            formatData = myFormatter1.format(endDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatData;
    }
}
