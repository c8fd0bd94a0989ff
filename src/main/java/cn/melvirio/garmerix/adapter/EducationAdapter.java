/*
 * Binds education list rows with a play checkbox, title, play count and formatted time. playIndex
 * names the one row whose checkbox is bound checked. Checking a box posts an "audioPlay" EventBus
 * message with the item's audio path, title, this adapter's class name and layout position.
 * Unchecking posts "pause" and clears playIndex. Tapping the row opens the detail screen with the
 * item id, the checkbox state and the adapter position. The owner sets playIndex through
 * setPlayIndex, and the change shows once rows are rebound.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.CheckBox;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.EducationDetailsActivity;
import cn.melvirio.garmerix.entity.EducationEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EducationAdapter extends BaseQuickAdapter<EducationEvent.DataBean, BaseViewHolder> {
    /**
     * -1 means no row is playing, since it equals no adapter position.
     */
    private int playIndex = -1;
    private Activity activity;

    public EducationAdapter(@Nullable List<EducationEvent.DataBean> data, Activity activity) {
        super(R.layout.education_adapter, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final EducationEvent.DataBean item) {
        CheckBox cb_play = helper.getView(R.id.cb_play);

        // setChecked here can fire the listener left from an earlier bind. That listener only sets
        // the label to match the state, so label and state stay in step.
        if (playIndex == helper.getAdapterPosition()) {
            cb_play.setChecked(true);
            cb_play.setText("暂停");
        } else {
            cb_play.setChecked(false);
            cb_play.setText("口播");
        }
        // The label follows every checked change, including user taps, switching between "暂停" and
        // "口播".
        cb_play.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                cb_play.setText("暂停");
            } else {
                cb_play.setText("口播");
            }
        });

        Log.i("EducationAdapter", "convert: " + item.voiceUrl);

        cb_play.setOnClickListener(view -> {
            // A checkbox toggles before its click listener runs, so isChecked already gives the
            // new state.
            if (cb_play.isChecked()) {
                    Log.i(TAG, "convert: cb_play");
                    MessageEvnt evnt = new MessageEvnt("audioPlay");
                    evnt.audioPath = item.voiceUrl;
                    evnt.title = item.title;
                    evnt.audioTag = EducationAdapter.class.getName();
                    evnt.position = helper.getLayoutPosition();
                    EventBus.getDefault().post(evnt);

            } else {
                // Unchecking clears playIndex locally only. No row is rebound here.
                playIndex = -1;
               EventBus.getDefault().post(new MessageEvnt("pause"));

            }
        });
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_pageView, item.pageView + "播放量");
        helper.setText(R.id.tv_time, Timeformat.formattingTime(item.createTime));
        helper.getView(R.id.line_item).setOnClickListener(view -> {
            Intent intent = new Intent(activity, EducationDetailsActivity.class);
            intent.putExtra("id", item.id);
            intent.putExtra("isPlaying", cb_play.isChecked());
            intent.putExtra("position", helper.getAdapterPosition());
            activity.startActivity(intent);

        });
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }
}
