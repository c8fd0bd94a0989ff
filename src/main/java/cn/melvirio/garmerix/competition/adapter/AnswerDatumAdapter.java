/*
 * Lists questions, each row holding a nested options list built by AnswerAnalysisAdapter under a
 * header showing type, question text and "n/total". Each item is handled by its runtime class.
 * AnswerResult question beans give a finished review with the answer and analysis footer always
 * shown. StudyDatumEvent beans give a practice question whose analysis appears after an answer or
 * a tap on the analysis button. Practice state is kept on the outer bean (isParsing, userAnswer),
 * because the inner adapter and its option list are rebuilt on every bind, and items of any other
 * class leave the row unbound.
 */
package cn.melvirio.garmerix.competition.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.event.AnswerResult;
import cn.melvirio.garmerix.competition.event.StudyDatumEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class AnswerDatumAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private Activity activity;
    /**
     * Total shown after the slash for practice rows; review rows use the size of this adapter's
     * list instead.
     */
    private int count;//资料分析数量

    public void setCount(int count) {
        this.count = count;
    }

    private boolean isResult;

    public AnswerDatumAdapter(@Nullable List<T> data, Activity activity, boolean isResult) {
        super(R.layout.answer_item_datum_adapter, data);
        this.activity = activity;
        this.isResult = isResult;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, T item) {
        // Review mode: the inner adapter gets type "1", so options are marked from the stored
        // answer and cannot be tapped.
        if (item instanceof AnswerResult.DataBean.QuestionListBean) {
            AnswerResult.DataBean.QuestionListBean data = (AnswerResult.DataBean.QuestionListBean) item;
            RecyclerView rlAnswer = helper.getView(R.id.rl_answer);
            rlAnswer.setLayoutManager(new LinearLayoutManager(activity));
            List<AnswerResult.DataBean.QuestionListBean.OptionsBean> options = data.getOptions();
            AnswerAnalysisAdapter answerListAdapter = new AnswerAnalysisAdapter(options, data.getAnswer(), data.getUserAnswer(), activity, "1");
            rlAnswer.setAdapter(answerListAdapter);
            //头部
            View inflate = activity.getLayoutInflater().inflate(R.layout.answer_item_header, null);
            TextView tv_answer_type = inflate.findViewById(R.id.tv_answer_type);
            TextView tv_parsing = inflate.findViewById(R.id.tv_parsing);
            TextView tv_answer_count = inflate.findViewById(R.id.tv_answer_count);
            TextView tv_answer_quantity = inflate.findViewById(R.id.tv_answer_quantity);
            tv_answer_type.setText(data.getTypeName());
            tv_parsing.setText(data.getQuestion());
            // Position plus one gives the 1-based number, e.g. the third row shows "3" and, with
            // ten items, "/10".
            tv_answer_count.setText(helper.getAdapterPosition() + 1 + "");
            tv_answer_quantity.setText("/" + getData().size());
            answerListAdapter.addHeaderView(inflate);
            helper.getView(R.id.tv_analysis).setVisibility(View.GONE);
            View view_analysis = activity.getLayoutInflater().inflate(R.layout.answer_analysis_layout, null);
            TextView tv_answer = (TextView) view_analysis.findViewById(R.id.tv_answer);
            TextView tv_analysis_content = (TextView) view_analysis.findViewById(R.id.tv_analysis_content);
            tv_answer.setText(data.getAnswer());
            tv_analysis_content.setText(data.getParsing());
            answerListAdapter.addFooterView(view_analysis);
        }
        if (item instanceof StudyDatumEvent.DataBean) {
            StudyDatumEvent.DataBean data = (StudyDatumEvent.DataBean) item;
            RecyclerView rlAnswer = helper.getView(R.id.rl_answer);
            rlAnswer.setLayoutManager(new LinearLayoutManager(activity));
            // Options arrive as a JSON array string and are parsed into a new list on each bind,
            // so flags set on those option beans last only until the row is rebound.
            String options = data.getOptions();
            Gson gson = new Gson();
            //适合解析container为单列对象的list
            Type listType = new TypeToken<List<AnswerResult.DataBean.QuestionListBean.OptionsBean>>() {
            }.getType();
            List<AnswerResult.DataBean.QuestionListBean.OptionsBean> datas = gson.fromJson(options, listType);
            // The user's stored answer is passed in so a rebound row shows the earlier result
            // without another tap.
            AnswerAnalysisAdapter answerListAdapter = new AnswerAnalysisAdapter(datas, data.getAnswer(), data.userAnswer, activity, "2");
            rlAnswer.setAdapter(answerListAdapter);

            //头部
            View inflate = activity.getLayoutInflater().inflate(R.layout.answer_item_header, null);
            TextView tv_answer_type = inflate.findViewById(R.id.tv_answer_type);
            TextView tv_parsing = inflate.findViewById(R.id.tv_parsing);
            TextView tv_answer_count = inflate.findViewById(R.id.tv_answer_count);
            TextView tv_answer_quantity = inflate.findViewById(R.id.tv_answer_quantity);
            tv_answer_type.setText(data.getTypeName());
            tv_parsing.setText(data.getQuestion());
            tv_answer_count.setText(helper.getAdapterPosition() + 1 + "");
            tv_answer_quantity.setText("/" + count);
            answerListAdapter.addHeaderView(inflate);
            // isParsing on the outer bean survives rebinding; once set, the footer and correct
            // answer are shown straight away.
            if (!data.isParsing) {
                helper.getView(R.id.tv_analysis).setVisibility(View.VISIBLE);
                // Showing the analysis first counts as answering: showAnswer is called with no
                // tap, which marks the correct option and disables the choices.
                helper.getView(R.id.tv_analysis).setOnClickListener(view -> {
                    data.isParsing = true;
                    helper.getView(R.id.tv_analysis).setVisibility(View.GONE);
                    View view_analysis = activity.getLayoutInflater().inflate(R.layout.answer_analysis_layout, null);
                    TextView tv_answer = view_analysis.findViewById(R.id.tv_answer);
                    TextView tv_analysis_content = view_analysis.findViewById(R.id.tv_analysis_content);
                    tv_answer.setText(data.getAnswer());
                    tv_analysis_content.setText(data.getParsing());
                    answerListAdapter.addFooterView(view_analysis);
                    answerListAdapter.showAnswer();//展示正确答案
                });
            } else {
                helper.getView(R.id.tv_analysis).setVisibility(View.GONE);
                View view_analysis = activity.getLayoutInflater().inflate(R.layout.answer_analysis_layout, null);
                TextView tv_answer = view_analysis.findViewById(R.id.tv_answer);
                TextView tv_analysis_content = view_analysis.findViewById(R.id.tv_analysis_content);
                tv_answer.setText(data.getAnswer());
                tv_analysis_content.setText(data.getParsing());
                answerListAdapter.addFooterView(view_analysis);
                answerListAdapter.showAnswer();//展示正确答案
            }
            // Records the pick on the outer bean so the next bind restores it; the footer-count
            // check keeps a second analysis footer from being added when one is already there.
            answerListAdapter.setItem(userAnswer -> {
                data.isParsing = true;
                data.userAnswer = userAnswer;
                int footerLayoutCount = answerListAdapter.getFooterLayoutCount();
                if (footerLayoutCount < 1) {
                    helper.getView(R.id.tv_analysis).setVisibility(View.GONE);
                    View view_analysis = activity.getLayoutInflater().inflate(R.layout.answer_analysis_layout, null);
                    TextView tv_answer = view_analysis.findViewById(R.id.tv_answer);
                    TextView tv_analysis_content = view_analysis.findViewById(R.id.tv_analysis_content);
                    tv_answer.setText(data.getAnswer());
                    tv_analysis_content.setText(data.getParsing());
                    answerListAdapter.addFooterView(view_analysis);
                }
            });
        }
    }
}
