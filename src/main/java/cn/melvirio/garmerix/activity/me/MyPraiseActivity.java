/*
 * Lists the items the user has liked, paged 10 at a time from page 1, with pull-to-refresh,
 * load-more and a like toggle on each row. onRefresh and onLoadMore set isloadMore and call
 * onRefreshData, which moves page and asks the presenter for it. The presenter answers through
 * onLike or onLikeError; onLike appends or replaces rows according to isloadMore, and stopRefresh
 * ends the gesture that started the request. A like toggle on a row goes to the presenter, and its
 * completion in doLikeOrDelete reloads the first page.
 */
package cn.melvirio.garmerix.activity.me;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.me.adapter.MyPraiseAdapter;
import cn.melvirio.garmerix.activity.me.presenter.MyPraisePresenter;
import cn.melvirio.garmerix.activity.me.view.MyPraiseView;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.LikeEvent;
import cn.melvirio.garmerix.model.MyCentModule;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyPraiseActivity extends BaseActivity<MyPraisePresenter,MyPraiseView> implements OnRefreshListener, OnLoadMoreListener,MyPraiseView,MyPraiseAdapter.PraiseFace {
    private RecyclerView recycle;
    MyPraiseAdapter adapter;
    private SmartRefreshLayout refresh;
    private List<LikeEvent.RowsBean> dataBeans;
    private boolean isloadMore = false;
    /**
     * One-based here: a refresh resets it to 1 and each load-more adds 1.
     */
    private int page = 1;
    private int pageCount = 10;
    @Inject
    MyPraisePresenter mPresenter;

    /**
     * Layouts from the last load-more and refresh callbacks, finished by stopRefresh. Both are
     * null before the first gesture.
     */
    private RefreshLayout refresh_load;
    private RefreshLayout refreshLayout;

    public void stopRefresh(){
        if (refreshLayout != null){
            refreshLayout.finishRefresh(true);
        }
        if (refresh_load != null){
            refresh_load.finishLoadMore(true);
        }
    }

    @Override
    protected void initView(FrameLayout frame) {
        refresh = frame.findViewById(R.id.refresh);
        recycle = frame.findViewById(R.id.recycle);
        dataBeans = new ArrayList<>();
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        dataBeans = new ArrayList<>();
        adapter = new MyPraiseAdapter(dataBeans,this,this);
        recycle.setAdapter(adapter);
        frame.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.my_praise_activity;
    }

    @Override
    protected void initInjector() {
        DaggerMyCentComponent.builder().mainComponent(MainActivity.getComponent())
                .myCentModule(new MyCentModule()).build().inject(this);
    }

    @Override
    protected void doDoes() {
        // The first request runs with isloadMore false, so its rows replace the empty list.
        mPresenter.getMyLike(page,pageCount);
    }

    @Override
    protected MyPraisePresenter createPresenter() {
        return mPresenter;
    }
    /**
     * A load-more from page 2 asks for page 3; a refresh asks for page 1.
     */
    public void onRefreshData(){
        if (isloadMore){
            page++;
        }else{
            page = 1;
        }
        mPresenter.getMyLike(page,pageCount);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        isloadMore = false;
        onRefreshData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        this.refresh_load = refreshLayout;
        isloadMore = true;
        onRefreshData();
    }


    @Override
    public void onLike(List<LikeEvent.RowsBean> dataBeans) {
        Log.i("onLike", "onLike: "+dataBeans);
        stopRefresh();
        // Exactly 10 rows keeps load-more on; fewer rows means the end was reached.
        if (dataBeans.size() == pageCount){
            refresh.setEnableLoadMore(true);
        }else{
            refresh.setEnableLoadMore(false);
        }
        if (isloadMore){
            this.dataBeans.addAll(dataBeans);
        }else{
            // A refresh takes the response list itself as the new backing list, which is then
            // passed to the adapter.
            this.dataBeans = dataBeans;
        }
        adapter.setNewData(this.dataBeans);
    }

    @Override
    public void onLikeError() {
        stopRefresh();
        // Steps the page back so the next load-more retries the same page.
        if (isloadMore){
            page--;
        }
    }

    /**
     * After a like or unlike the list is reloaded from page 1, and isloadMore is cleared so
     * the result replaces the list.
     */
    @Override
    public void doLikeOrDelete(boolean b) {
        isloadMore = false;
        page = 1;
        mPresenter.getMyLike(page,pageCount);
    }

    @Override
    public void onPraise(int index, String id, int type) {
        // Forwards the row's id and type to the presenter. The refreshed list arrives later
        // through doLikeOrDelete.
        mPresenter.doLikeOrDelete(id, type);
    }
}
