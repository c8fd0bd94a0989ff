/*
 * Shows two tabs, competitions the user joined and quizzes the user answered. Each tab has its own
 * list, adapter, SmartRefreshLayout, page index and replace-or-append flag. Gestures set the flag
 * and page index and then call the presenter. The presenter answers with onCompetitionList or
 * onRequestTakeAnswer, which first call StopRe to finish any spinner and then refresh the matching
 * adapter. Tapping line_sais or line_dt swaps which tab's container and indicator are visible.
 */
package cn.melvirio.garmerix.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.StartQuestionActivity;
import cn.melvirio.garmerix.adapter.MyCometitonAdapter;
import cn.melvirio.garmerix.adapter.MyTakePathInAdapter;
import cn.melvirio.garmerix.component.DaggerMyCompetitionComponent;
import cn.melvirio.garmerix.entity.MyCompetitionEvent;
import cn.melvirio.garmerix.entity.TakeAnswer;
import cn.melvirio.garmerix.model.MyCompetitonModule;
import cn.melvirio.garmerix.presenter.MyCompetitionPresenter;
import cn.melvirio.garmerix.view.MyCompetitionView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyCompetitionActivity extends BaseActivity<MyCompetitionPresenter, MyCompetitionView>
        implements MyCompetitionView {


    @Inject
    MyCompetitionPresenter mPresenter;
    private RecyclerView competition_list;
    /**
     * Holds this activity so the adapters can take it as their context argument.
     */
    private MyCompetitionActivity mActivity;
    private List<MyCompetitionEvent.DataBean> events;
    private MyCometitonAdapter adapter;
    private SmartRefreshLayout samrtrefresh;
    private LinearLayout line_competition;
    private RecyclerView rl_answer;
    private LinearLayout line_answer;
    private SmartRefreshLayout sa_answer;
    private LinearLayout line_sais;
    private LinearLayout line_dt;
    private LinearLayout line_b;
    private LinearLayout line_a;
    private TextView tv_a;
    private TextView tv_b;
    private List<TakeAnswer.DataBean> take_datas;
    private MyTakePathInAdapter myTakePathInAdapter;
    private View emityAnswerView;

    /**
     * The four layouts below are saved from the latest gesture on each list, so StopRe can finish
     * them when any result arrives.
     */
    private RefreshLayout refresh;
    private RefreshLayout refresh_c;
    private RefreshLayout loadMore_c;
    private RefreshLayout loadMore;

    /**
     * When true, the next competition result replaces the list; when false, it is appended. It
     * starts false, so the first load from doDoes is appended to the empty list.
     */
    private boolean compeRefresh;
    /**
     * Plays the same role as compeRefresh, but for the answer list and its results.
     */
    private boolean takeAnswers;

    /**
     * The two lists page separately, 20 rows at a time, each from index 0.
     */
    private int pageIndex = 0;
    private int pageCount = 20;

    private int pageIndex_a = 0;
    private int pageCount_a = 20;

    /**
     * Finishes every stored spinner whichever list answered, since one handler cannot tell which
     * gesture caused its result.
     */
    private void StopRe() {

        if (refresh != null) {
            refresh.finishRefresh();
        }
        if (refresh_c != null) {
            refresh_c.finishRefresh();
        }
        if (loadMore != null) {
            loadMore.finishLoadMore();
        }
        if (loadMore_c != null) {
            loadMore_c.finishLoadMore();
        }


    }


    @Override
    protected void initView(FrameLayout viewContent) {

        mActivity = this;
        // Needs mPresenter to be injected already, so initInjector must run before initView.
        mPresenter.attachView(this);

        competition_list = viewContent.findViewById(R.id.competition_list);
        samrtrefresh = viewContent.findViewById(R.id.samrtrefresh);
        line_competition = viewContent.findViewById(R.id.line_competition);

        line_answer = viewContent.findViewById(R.id.line_answer);
        sa_answer = viewContent.findViewById(R.id.sa_answer);
        rl_answer = viewContent.findViewById(R.id.rl_answer);

        line_sais = viewContent.findViewById(R.id.line_sais);
        line_dt = viewContent.findViewById(R.id.line_dt);
        line_b = viewContent.findViewById(R.id.line_b);
        line_a = viewContent.findViewById(R.id.line_a);
        tv_a = viewContent.findViewById(R.id.tv_a);
        tv_b = viewContent.findViewById(R.id.tv_b);


        competition_list.setLayoutManager(new LinearLayoutManager(this));
        rl_answer.setLayoutManager(new LinearLayoutManager(this));
        events = new ArrayList<>();
        take_datas = new ArrayList<>();

        adapter = new MyCometitonAdapter(events, mActivity);

        // Inflated with no parent, so the adapter's empty view decides where it is placed.
        View empityCompetitiontView = getLayoutInflater().inflate(R.layout.empty_apply_competition_view, null);
        adapter.setEmptyView(empityCompetitiontView);
        competition_list.setAdapter(adapter);


        myTakePathInAdapter = new MyTakePathInAdapter(take_datas, mActivity);
        rl_answer.setAdapter(myTakePathInAdapter);

        emityAnswerView = getLayoutInflater().inflate(R.layout.empty_answer_view, null);
        // The empty answer view has a button that opens StartQuestionActivity, so the user can
        // start a quiz from an empty list.
        emityAnswerView.findViewById(R.id.tv_toAnswer).setOnClickListener(view -> {
            startActivity(new Intent(this, StartQuestionActivity.class));
        });

        myTakePathInAdapter.setEmptyView(emityAnswerView);

        samrtrefresh.setOnRefreshListener(refreshLayout -> {

            compeRefresh = true;
            refresh = refreshLayout;
            // A refresh always starts again at page 0; compeRefresh is set before the request so
            // the result replaces the current rows.
            pageIndex = 0;
            mPresenter.requestCompetition(pageIndex, pageCount);
        });
        samrtrefresh.setOnLoadMoreListener(refreshLayout -> {
            loadMore = refreshLayout;
            compeRefresh = false;
            // For example, after page 0, a load-more asks for page 1 and its rows are added after
            // the first 20.
            pageIndex++;
            mPresenter.requestCompetition(pageIndex, pageCount);
        });


        sa_answer.setOnRefreshListener(refreshLayout -> {

            // While a refresh is running, a loading view takes the place of the empty view. When
            // the result arrives the empty answer view is set back.
            View loadView = getLayoutInflater().inflate(R.layout.loading_view, null);
            myTakePathInAdapter.setEmptyView(loadView);
            takeAnswers = true;
            refresh_c = refreshLayout;
            pageIndex_a = 0;
            mPresenter.RequestTakeAnswer(pageIndex_a, pageCount_a);
        });

        sa_answer.setOnLoadMoreListener(refreshLayout -> {
            takeAnswers = false;
            loadMore_c = refreshLayout;
            pageIndex_a++;
            mPresenter.RequestTakeAnswer(pageIndex_a, pageCount_a);
        });


        line_sais.setOnClickListener(v -> {
            line_a.setVisibility(View.VISIBLE);
            // INVISIBLE keeps each hidden container's space in the layout, so the two tabs can
            // overlap in the same area. The selected tab's label gets the first color and the
            // other label gets the second.
            line_b.setVisibility(View.INVISIBLE);
            line_answer.setVisibility(View.INVISIBLE);
            line_competition.setVisibility(View.VISIBLE);
            tv_a.setTextColor(Color.parseColor("#C63F2C"));
            tv_b.setTextColor(Color.parseColor("#222222"));
        });


        line_dt.setOnClickListener(v -> {
            line_b.setVisibility(View.VISIBLE);
            line_a.setVisibility(View.INVISIBLE);
            line_competition.setVisibility(View.INVISIBLE);
            line_answer.setVisibility(View.VISIBLE);
            tv_b.setTextColor(Color.parseColor("#C63F2C"));
            tv_a.setTextColor(Color.parseColor("#222222"));

        });

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_competition;
    }

    @Override
    protected void initInjector() {
        DaggerMyCompetitionComponent.builder()
                .mainComponent(MainActivity.getComponent())
                .myCompetitonModule(new MyCompetitonModule())
                .build().inject(this);
    }

    @Override
    protected void doDoes() {
        // Loads the first page of both lists at once. Both flags are still false, so each result
        // is appended to its empty list.
        mPresenter.requestCompetition(pageIndex, pageCount);
        mPresenter.RequestTakeAnswer(pageIndex_a, pageCount_a);

    }

    @Override
    protected MyCompetitionPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void onRequestTakeAnswer(TakeAnswer takeAnswer) {
        StopRe();

        if (takeAnswers) {
            // After a refresh, take_datas becomes the list the presenter delivered, and later
            // pages are appended to that list.
            take_datas = takeAnswer.getData();
        } else {
            take_datas.addAll(takeAnswer.getData());
        }
        // Puts back the empty answer view that the refresh handler had replaced with the loading
        // view.
        myTakePathInAdapter.setEmptyView(emityAnswerView);
        myTakePathInAdapter.setNewData(take_datas);

    }

    @Override
    public void onCompetitionList(MyCompetitionEvent takeAnswer) {
        StopRe();

        if (compeRefresh) {
            // After a refresh, events becomes the delivered list, and later load-more pages are
            // added to it.
            events = takeAnswer.getData();
        } else {
            events.addAll(takeAnswer.getData());
        }
        adapter.setNewData(events);

    }
}
