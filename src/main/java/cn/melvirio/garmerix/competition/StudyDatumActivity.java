/*
 * Pages horizontally through question items in one of two modes. If AnswerDataService holds a
 * result DataBean, its question list is shown as it is, with the intent's isResult flag passed to
 * the adapter; otherwise the screen is titled 学习资料 and fetches pages of 20 items from the
 * presenter using the intent's id and category, and OnDataBean appends each page. In both modes
 * the pager first jumps to the intent's "index" extra. A page-change listener requests the next
 * page, when isResult is false, as the user lands on the third item from the end of what has
 * loaded.
 */
package cn.melvirio.garmerix.competition;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.adapter.AnswerDatumAdapter;
import cn.melvirio.garmerix.competition.event.AnswerResult;
import cn.melvirio.garmerix.competition.event.StudyDatumEvent;
import cn.melvirio.garmerix.competition.presenter.StudyDatumPresenter;
import cn.melvirio.garmerix.competition.view.StudyDatumView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class StudyDatumActivity extends BaseActivity<StudyDatumPresenter, StudyDatumView> implements StudyDatumView {
    private RecyclerViewPager rl_viewpager;
    private TextView tv_title;
    private List<StudyDatumEvent.DataBean> dataBeans;
    private AnswerDatumAdapter adapter;
    private String id, category;
    private boolean isResult;
    /**
     * Zero-based number of the last page requested; it only ever increases.
     */
    private int pageIndex = 0;
    private int pageCount = 20;

    @Override
    protected void initView(FrameLayout viewContent) {
        rl_viewpager = viewContent.findViewById(R.id.rl_viewpager);
        tv_title = viewContent.findViewById(R.id.tv_title);

        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.study_datum_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        isResult = getIntent().getBooleanExtra("isResult", false);
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rl_viewpager.setLayoutManager(layout);

        AnswerResult.DataBean dataBean = AnswerDataService.getInstance().getDataBean();
        List<AnswerResult.DataBean.QuestionListBean> questionList;
        if (dataBean != null) {
            questionList = dataBean.getQuestionList();
            adapter = new AnswerDatumAdapter(questionList, this, isResult);
        } else {
            tv_title.setText("学习资料");
            id = getIntent().getStringExtra("id");
            category = getIntent().getStringExtra("category");
            // -1 when the intent has no "count" extra; the value goes to the adapter unchanged.
            int count = getIntent().getIntExtra("count", -1);
            dataBeans = new ArrayList<>();
            mPresenter.requestQuestions(id, category,pageIndex,pageCount);
            // The adapter wraps dataBeans itself, so OnDataBean can append to it and just notify.
            adapter = new AnswerDatumAdapter(dataBeans, this, false);
            adapter.setCount(count);
        }

        rl_viewpager.setAdapter(adapter);
        int index = getIntent().getIntExtra("index", 0);
        // Offset 0 puts the requested item at the left edge of the pager.
        layout.scrollToPositionWithOffset(index, 0);
        layout.setStackFromEnd(false);
        rl_viewpager.addOnPageChangedListener((oldPosition, newPosition) -> {
            Log.i("addOnPageChanged", "doDoes: " + newPosition);
            // Load the next page when three items from the end
            if (!isResult) {
                // With 20 items loaded, landing on position 17 requests page 1; after it appends,
                // the list holds 40 and the next trigger is 37. The check is an exact match, so a
                // jump that skips past that position does not load more.
                if (newPosition == dataBeans.size() - 3) {
                    pageIndex++;
                    mPresenter.requestQuestions(id, category,pageIndex,pageCount);
                }
            }
        });
    }

    @Override
    protected StudyDatumPresenter createPresenter() {
        return new StudyDatumPresenter();
    }

    @Override
    public void OnDataBean(StudyDatumEvent dataBean) {
        Log.i("OnDataBean", "OnDataBean: "+dataBean.getData());
        List<StudyDatumEvent.DataBean> data = dataBean.getData();
        // Pages are appended in arrival order without removing duplicates, and the whole adapter
        // is redrawn.
        dataBeans.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
