/*
 * Draws the answer options of one question, each with a badge that shows either the option's key
 * or a right or wrong icon. Mode "1" is a read-only review marked from the stored answer and
 * userAnswer. Mode "2" is a practice view: until userAnswer is set, tapping an option calls
 * showAnswer, which flags the options, disables further taps and reports the chosen key through
 * AnswerOnItem. Positions include one header row, so a tap at adapter position 1 reads the option
 * at list index 0.
 */
package cn.melvirio.garmerix.competition.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.event.AnswerResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnswerAnalysisAdapter extends BaseQuickAdapter<AnswerResult.DataBean.QuestionListBean.OptionsBean, BaseViewHolder> {
    /**
     * When false, option rows are disabled; showAnswer sets it after the first answer.
     */
    private boolean isEndle = true;//是否允许点击
    /**
     * Adapter position of the tapped row, or -1 when showAnswer is called without a tap.
     */
    private int chooseIndex = -1;//选中位置
    private String answer;//正确答案
    private String userAnswer;//用户选择的答案
    private AnswerOnItem item;//点击事件接口回调
    private Activity activity;
    private AnswerAnalysisAdapter adapter;//本身
    private String type;

    public AnswerAnalysisAdapter(@Nullable List<AnswerResult.DataBean.QuestionListBean.OptionsBean> data, String answer, String userAnswer, Activity activity,
                                 String type) {
        super(R.layout.answer_analysis_item, data);
        this.answer = answer;
        this.userAnswer = userAnswer;
        this.activity = activity;
        this.type = type;
        this.adapter = this;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AnswerResult.DataBean.QuestionListBean.OptionsBean item) {
        TextView tvImage = helper.getView(R.id.answer_image);
        // Example with answer "B" and userAnswer "A": A gets the wrong icon, B the right icon, and
        // every other option shows its key. When the user was right, only the correct option gets
        // an icon.
        if ("1".equals(type)) {
            if (!answer.equals(userAnswer)) {
                if (item.getKey().equals(userAnswer)) {//展示错误
                    tvImage.setBackgroundResource(R.mipmap.icon_answer_error);
                    tvImage.setText("");
                }
            }

            if (item.getKey().equals(answer)) {//展示正确
                tvImage.setBackgroundResource(R.mipmap.icon_answer_right);
                tvImage.setText("");
            }

            if (!item.getKey().equals(userAnswer) && !item.getKey().equals(answer)) {
                tvImage.setBackgroundResource(R.drawable.answer_item_shape_false);
                tvImage.setText(item.getKey());
            }
        }

        if ("2".equals(type)) {
            helper.getView(R.id.line_item).setEnabled(isEndle);

            // A stored answer fixes the marks and disables the row; the isShowAnswer and
            // isShowError flags are read only while no answer is stored.
            if (!TextUtils.isEmpty(userAnswer)) {
                Log.i(TAG, "showAnswer: " + userAnswer);
                helper.getView(R.id.line_item).setEnabled(false);
                if (!userAnswer.equals(answer)) {
                    if (userAnswer.equals(item.getKey())) {//展示错误
                        item.isShowError = false;
                        tvImage.setBackgroundResource(R.mipmap.icon_answer_error);
                        tvImage.setText("");
                    } else {
                        if (item.getKey().equals(answer)) {//展示正确
                            tvImage.setBackgroundResource(R.mipmap.icon_answer_right);
                            tvImage.setText("");
                        } else {
                            tvImage.setBackgroundResource(R.drawable.answer_item_shape_false);
                            tvImage.setText(item.getKey());
                        }
                    }
                } else {
                    if (item.getKey().equals(answer)) {//展示正确
                        tvImage.setBackgroundResource(R.mipmap.icon_answer_right);
                        tvImage.setText("");
                    } else {
                        tvImage.setBackgroundResource(R.drawable.answer_item_shape_false);
                        tvImage.setText(item.getKey());
                    }
                }
            } else {
                if (item.isShowAnswer) {//展示正确
                    tvImage.setBackgroundResource(R.mipmap.icon_answer_right);
                    tvImage.setText("");
                } else {
                    if (item.isShowError) {

                        tvImage.setBackgroundResource(R.mipmap.icon_answer_error);
                        tvImage.setText("");
                    } else {
                        tvImage.setBackgroundResource(R.drawable.answer_item_shape_false);
                        tvImage.setText(item.getKey());
                    }
                }
            }

            // Rows are bound with the listener in either state; a disabled row gets no clicks.
            helper.getView(R.id.line_item).setOnClickListener(view -> {
                chooseIndex = helper.getAdapterPosition();
                showAnswer();
            });
        }
        helper.setText(R.id.tv_content, item.getValue());
    }

    public void setEndle(boolean endle) {
        isEndle = endle;
    }

    public void setItem(AnswerOnItem item) {
        this.item = item;
    }

    /**
     * Sets flags on the option beans and rebinds the whole list with setNewData so convert redraws
     * every badge; it requires a non-null answer.
     */
    public void showAnswer() {
        List<AnswerResult.DataBean.QuestionListBean.OptionsBean> data = adapter.getData();
        // No tap: only the correct option is marked, and no callback is made.
        if (chooseIndex == -1) {
            for (int i = 0; i < data.size(); i++) {
                AnswerResult.DataBean.QuestionListBean.OptionsBean dateBean = data.get(i);
                if (dateBean.getKey().equals(answer)) {
                    dateBean.isShowAnswer = true;
                    break;
                }
            }
            adapter.setEndle(false);
            adapter.setNewData(data);
            return;
        }
        //位置减去头部
        AnswerResult.DataBean.QuestionListBean.OptionsBean bean = data.get(chooseIndex - 1);
        // A wrong pick gets the wrong icon and the correct option is marked as well; a right pick
        // just gets the right icon.
        if (!bean.getKey().equals(answer)) {//答案错误，展示正确答案
            bean.isShowError = true;
            for (int i = 0; i < data.size(); i++) {
                AnswerResult.DataBean.QuestionListBean.OptionsBean dateBean = data.get(i);
                if (dateBean.getKey().equals(answer)) {
                    dateBean.isShowAnswer = true;
                    break;
                }
            }
        } else {
            bean.isShowAnswer = true;//展示正确答案
        }
        // Disables all rows before rebinding, so the answer can be given only once per adapter.
        adapter.setEndle(false);
        adapter.setNewData(data);
        if (item != null) {
            item.onItemClick(bean.getKey());
        }
    }

    //返回选中的答案key
    public interface AnswerOnItem {
        void onItemClick(String chooseKey);
    }
}
