/*
 * Lists the questions of a finished quiz as numbered rows, each marked with a right or wrong icon.
 * A row counts as right when its answer and user answer strings are equal. Tapping a row passes
 * that question object to OnAnswerResultOnItemListener.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.AnswerResultEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class AnswerResultAdapter extends BaseQuickAdapter<AnswerResultEvent.DataBean.QuestionsBean, BaseViewHolder> {
    public AnswerResultAdapter(@Nullable List<AnswerResultEvent.DataBean.QuestionsBean> data, OnAnswerResultOnItemListener listener) {
        super(R.layout.answer_result_item, data);
        this.listener=listener;
    }

    OnAnswerResultOnItemListener listener;

    @Override
    protected void convert(BaseViewHolder holder, AnswerResultEvent.DataBean.QuestionsBean answerResultEvent) {
        holder.getView(R.id.line_item_answer_result).setOnClickListener(view -> listener.OnItemListener(answerResultEvent));
        // The label comes from the layout position, so the first row reads 第1题.
        holder.setText(R.id.tv_question,"第"+(holder.getLayoutPosition()+1)+"题");
        Log.i(TAG, "convert: "+ TextUtils.equals(answerResultEvent.getAnswer(),answerResultEvent.getUserAnswer()));
        // TextUtils.equals treats two nulls as equal, so a question with neither answer set shows
        // the right icon. A missing user answer against a set answer shows the wrong icon.
        ImageLoader.load(TextUtils.equals(answerResultEvent.getAnswer(),answerResultEvent.getUserAnswer())?R.mipmap.icon_answer_right:R.mipmap.icon_answer_error, (ImageView) holder.getView(R.id.iv_answer_icon));
    }

    public interface OnAnswerResultOnItemListener{
        void OnItemListener(AnswerResultEvent.DataBean.QuestionsBean questionsBean);
    }

}
