/*
 * Binds each answer option of a graded question into a row, colouring it and choosing its icon by
 * comparing the option's key with the correct-answer and user-answer strings. Keys are compared
 * one character at a time, so each character of those strings stands for one option key. A correct
 * answer longer than one character makes the row multiple choice, where every picked or correct
 * key is marked. Otherwise a single key is compared directly. Rows that match nothing show "key.
 * value" with the icon hidden.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.AnswerResultEvent;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DetailAdapter extends BaseQuickAdapter<AnswerResultEvent.DataBean.QuestionsBean.OptionsBean, BaseViewHolder> {
    private Activity activity;

    /**
     * Adapter positions of rows marked as a user pick and as a correct key. Neither list
     * is ever cleared, so a position stays recorded across later rebinds.
     */
    private List<Integer> userPickPositions;
    private List<Integer> correctKeyPositions;
    /**
     * answer holds the correct keys and UserAnswer the user's keys, one character per key, such as
     * "AC". answer must not be null, because convert reads its length before anything else. In the
     * multiple-choice branch UserAnswer's length is read the same way.
     */
    private String answer, UserAnswer;
    public DetailAdapter(@Nullable List<AnswerResultEvent.DataBean.QuestionsBean.OptionsBean> data, Activity activity, String answer, String UserAnswer) {
        super(R.layout.detail_layout_item, data);
        this.activity = activity;
        userPickPositions=new ArrayList<>();
        correctKeyPositions=new ArrayList<>();
        this.answer = answer;
        this.UserAnswer = UserAnswer;
    }

    @Override
    protected void convert(BaseViewHolder holder, AnswerResultEvent.DataBean.QuestionsBean.OptionsBean event) {
        TextView tv = holder.getView(R.id.tv_answer);
        Log.i(TAG, "convert:answer--> "+ answer);
        Log.i(TAG, "convert: UserAnswer--->" +UserAnswer);

        // multiple-choice question: mark the user's picks as wrong, then the correct keys as right
        if (answer.length() > 1) {
            // User picks are marked first with the accent colour and error icon. The correct-key
            // loop runs after this one, so a row that was both picked and correct ends up green
            // with the right icon. Example: answer "AC" and UserAnswer "AB" give A green, B
            // accent, C green and D plain.
            for (int i = 0; i < UserAnswer.length(); i++) {
                char c = UserAnswer.charAt(i);
                if (TextUtils.equals(event.getKey(), String.valueOf(c))){
                    holder.getView(R.id.iv_answer_icon).setVisibility(View.VISIBLE);
                    tv.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                    Glide.with(activity).load(R.mipmap.icon_answer_error).
                            into((ImageView) holder.getView(R.id.iv_answer_icon));
                    holder.setText(R.id.tv_answer, event.getValue());
                    // Recording the position lets the check below tell marked rows from plain ones
                    // in this same bind.
                    userPickPositions.add(holder.getAdapterPosition());
                }
            }
            if (answer.length()>1){
                for (int i = 0; i < answer.length(); i++) {
                    char c = answer.charAt(i);
                    if (TextUtils.equals(event.getKey(), String.valueOf(c))){
                    holder.getView(R.id.iv_answer_icon).setVisibility(View.VISIBLE);
                    tv.setTextColor(activity.getResources().getColor(R.color.green));
                    Glide.with(activity).load(R.mipmap.icon_answer_right).
                            into((ImageView) holder.getView(R.id.iv_answer_icon));
                    holder.setText(R.id.tv_answer, event.getValue());
                    correctKeyPositions.add(holder.getAdapterPosition());
                    }

                }

            }
            Log.i(TAG, "convert: "+userPickPositions);
            Log.i(TAG, "convert: y--->"+correctKeyPositions);
            Log.i(TAG, "convert: y--->"+ !userPickPositions.contains(holder.getAdapterPosition()));
            Log.i(TAG, "convert: y--->"+ !correctKeyPositions.contains(holder.getAdapterPosition()));
            // A row is reset to plain only when its position is in neither list. Marked rows keep
            // the value alone, without the key prefix.
            if (!userPickPositions.contains(holder.getAdapterPosition())&&!correctKeyPositions.contains(holder.getAdapterPosition())){
                holder.getView(R.id.iv_answer_icon).setVisibility(View.GONE);

                holder.setText(R.id.tv_answer, event.getKey() + ". " + event.getValue());
            }

        }else {
            // The branches are tried in order. Only a user pick equal to the correct answer lands
            // here and turns green. Example: answer "B" and UserAnswer "C" make row C accent with
            // the error icon through the second branch, and row B green through the third.
            if (TextUtils.equals(answer, UserAnswer) && TextUtils.equals(event.getKey(), UserAnswer)) {
            holder.getView(R.id.iv_answer_icon).setVisibility(View.VISIBLE);
            tv.setTextColor(activity.getResources().getColor(R.color.green));
            Glide.with(activity).load(R.mipmap.icon_answer_right).
            into((ImageView) holder.getView(R.id.iv_answer_icon));
            holder.setText(R.id.tv_answer, event.getValue());
            } else if (TextUtils.equals(event.getKey(), UserAnswer)) {
            holder.getView(R.id.iv_answer_icon).setVisibility(View.VISIBLE);
            tv.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            Glide.with(activity).load(R.mipmap.icon_answer_error).
            into((ImageView) holder.getView(R.id.iv_answer_icon));
            holder.setText(R.id.tv_answer, event.getValue());
            } else if (TextUtils.equals(event.getKey(), answer)) {
            holder.getView(R.id.iv_answer_icon).setVisibility(View.VISIBLE);
            tv.setTextColor(activity.getResources().getColor(R.color.green));
            Glide.with(activity).load(R.mipmap.icon_answer_right).
            into((ImageView) holder.getView(R.id.iv_answer_icon));
            holder.setText(R.id.tv_answer, event.getValue());
            } else {
            // Neither key matched, so the icon is hidden and the key is prefixed to the value,
            // matching the plain multiple-choice rows.
            holder.getView(R.id.iv_answer_icon).setVisibility(View.GONE);

            holder.setText(R.id.tv_answer, event.getKey() + ". " + event.getValue());
            }
        }





    }
}
