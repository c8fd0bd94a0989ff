/*
 * Lists the user's score history in pages under a total-score header. initInjector has Dagger set
 * mPresenter, doDoes requests the total and the first page and attaches the adapter, and the
 * presenter answers through onTotalScore and onListByUser. Pull-to-refresh restarts at page 0 and
 * replaces the list, while load-more works out the next page from the entries already held and
 * appends to them.
 */
package cn.melvirio.garmerix.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.SroceListAdapter;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.ScoreEvent;
import cn.melvirio.garmerix.entity.UserSroceList;
import cn.melvirio.garmerix.model.MyCentModule;
import cn.melvirio.garmerix.presenter.MyScorePresenter;
import cn.melvirio.garmerix.view.MyScoreView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyScoreActivity extends BaseActivity<MyScorePresenter,MyScoreView> implements MyScoreView, OnLoadMoreListener, OnRefreshListener {

    private TextView tv_score;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rl_sroce;
    private SroceListAdapter sroceListAdapter;
    private List<UserSroceList.DataBean> dataBeans;
    /**
     * Package-visible so the Dagger members injector in this package can assign it;
     * createPresenter returns it, so initInjector has to run first.
     */
    @Inject
    MyScorePresenter mPresenter;
    private boolean isLoadMore;
    private RefreshLayout loadMore,refresh;
    /**
     * pageIndex is zero-based, and pageConut is the number of entries per page.
     */
    private int pageIndex=0;
    private int pageConut=50;
    @Override
    protected void initView(FrameLayout viewContent) {
        tv_score = (TextView) viewContent.findViewById(R.id.tv_score);
        refreshLayout = (SmartRefreshLayout) viewContent.findViewById(R.id.refresh);
        rl_sroce = (RecyclerView) viewContent.findViewById(R.id.rl_score_details);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_score;
    }

    @Override
    protected void initInjector() {
        DaggerMyCentComponent.builder().mainComponent(MainActivity.getComponent())
                .myCentModule(new MyCentModule()).build().inject(this);
    }

    @Override
    protected void doDoes() {
        // Asks for the total and page 0 of 50 entries, then attaches an adapter over an empty list
        // that onListByUser fills.
        mPresenter.getTotalScore();
        mPresenter.getListByUser(pageIndex,pageConut);
        rl_sroce.setLayoutManager(new LinearLayoutManager(this));
         dataBeans = new ArrayList<>();
        sroceListAdapter = new SroceListAdapter(dataBeans);
        rl_sroce.setAdapter(sroceListAdapter);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected MyScorePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void onTotalScore(ScoreEvent scoreEvent) {
        // Both spinners stop when the total score arrives, not when the list page does.
        stopRefresh();
        tv_score.setText(scoreEvent.getData().scoreNo);
    }

    @Override
    public void onListByUser(UserSroceList scoreEvent) {
        // An empty page changes nothing, so a load-more past the last page keeps the current list;
        // the next load-more asks for the page after the entries actually held.
        if (scoreEvent!=null&&scoreEvent.getData().size()>0){
            if (isLoadMore){
                dataBeans.addAll(scoreEvent.getData());
            }else {
                // On refresh the response list replaces dataBeans, and later load-more calls
                // append into that same list.
                dataBeans = scoreEvent.getData();
            }
            sroceListAdapter.setNewData(dataBeans);
        }

    }
    public void RefreshData(boolean isLoadMore){
        this.isLoadMore=isLoadMore;
        if (isLoadMore){
            // Ceiling division: 100 entries gives (100+49)/50 = 2, so page 2 is requested next,
            // and 73 entries also gives page 2.
            pageIndex=(dataBeans.size()+pageConut-1)/pageConut;
        }else {
            pageIndex=0;
        }
        mPresenter.getTotalScore();
        mPresenter.getListByUser(pageIndex,pageConut);
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore=refreshLayout;
        RefreshData(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh=refreshLayout;
        RefreshData(false);

    }
    /**
     * Only layouts captured by a pull are finished; before any pull both are null and nothing
     * happens.
     */
    public void stopRefresh(){
        if (loadMore!=null){
            loadMore.finishLoadMore(true);
        }
        if (refresh!=null){
            refresh.finishRefresh(true);
        }
    }
}
