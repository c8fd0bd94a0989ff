/*
 * Marks one question's options against the correct answer and the user's answer, both given as
 * strings of option keys. convert tests each option's key with contains on both strings and picks
 * the colour, the icon and the text format from that. A correct key wins over a picked one, so a
 * right choice always shows green.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.options;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Options of one question-bank question. answer and userAnswer are strings of option keys ("AC"
 * means A and C): correct keys are shown green with the right icon, a picked wrong key in the error
 * style, every other option as "key. value" without icon.
 */
public class TkuDetailAdapter extends BaseQuickAdapter<options, BaseViewHolder> {
    /**
     * Supplies the resources for colours and the Glide context for the icons.
     */
    private Activity activity;
    private String answer, userAnswer;

    public TkuDetailAdapter(@Nullable List<options> data, Activity activity, String answer, String userAnswer) {
        super(R.layout.detail_layout_item, data);
        this.activity = activity;
        // Null answers become empty strings, so the contains checks below never see null.
        this.answer = answer == null ? "" : answer;
        this.userAnswer = userAnswer == null ? "" : userAnswer;
    }

    @Override
    protected void convert(BaseViewHolder holder, options option) {
        TextView tv = holder.getView(R.id.tv_answer);
        ImageView icon = holder.getView(R.id.iv_answer_icon);
        String key = option.getKey() == null ? "" : option.getKey();
        // An empty key is excluded because any string contains the empty string, which would mark
        // every keyless option both right and picked.
        boolean right = !key.isEmpty() && answer.contains(key);
        boolean picked = !key.isEmpty() && userAnswer.contains(key);
        // With answer AC and userAnswer AB: A and C are right and show green, B is picked but
        // wrong and shows colorAccent with the error icon, and D shows as D. followed by its text.
        if (right || picked) {
            holder.setGone(R.id.iv_answer_icon, true);
            // A right key takes precedence, so an option that is both right and picked gets the
            // green colour and the right icon.
            tv.setTextColor(activity.getResources().getColor(right ? R.color.green : R.color.colorAccent));
            Glide.with(activity).load(right ? R.mipmap.icon_answer_right : R.mipmap.icon_answer_error).into(icon);
            // Marked rows show only the value, without the key prefix that unmarked rows get.
            tv.setText(option.getValue());
        } else {
            holder.setGone(R.id.iv_answer_icon, false);
            tv.setTextColor(activity.getResources().getColor(R.color.colorText));
            tv.setText(key + ". " + option.getValue());
        }
    }
}
