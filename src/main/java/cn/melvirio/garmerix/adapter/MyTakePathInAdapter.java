/*
 * Lists quiz attempts by date. A tap on a row's check view opens AnswerResultActivity for that
 * attempt, passing its quiz id, its date and fixed flags.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.AnswerResultActivity;
import cn.melvirio.garmerix.entity.TakeAnswer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;

import java.util.List;

public class MyTakePathInAdapter extends BaseQuickAdapter<TakeAnswer.DataBean, BaseViewHolder> {
    private Activity activity;
    public MyTakePathInAdapter(@Nullable List<TakeAnswer.DataBean> data,Activity activity) {
        super(R.layout.taker_path_in, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeAnswer.DataBean item) {
        String date = item.getDate();
        Log.i(TAG, "convert: "+date);
        String time1 = Timeformat.formattingTime(item.getDate());
        // The date is shown exactly as received from the entry.
        helper.setText(R.id.tv_time,date);
        // The listener captures this bind's item, so after a row is recycled a tap opens the
        // attempt the row now shows.
        helper.getView(R.id.tv_check).setOnClickListener(view -> {
            Intent intent1 = new Intent(activity, AnswerResultActivity.class);
            intent1.putExtra("answerID", item.getQuizId());
            intent1.putExtra("10111","10113");
            // isNotShow is a boolean extra, while check below is the string "true", so the
            // receiving screen must read each one with the matching getter.
            intent1.putExtra("isNotShow",true);
            intent1.putExtra("date",item.getDate());
            intent1.putExtra("check","true");
            activity.startActivity(intent1);
        });

    }
}
