/*
 * Shows a paged course list from PoliticalEducationPresenter in a SmartRefreshLayout and
 * highlights the row whose audio is playing. Dagger injects the presenter in initInjector, which
 * must run before createPresenter hands it back. Pull-to-refresh and load-more both go through
 * Refresh, which picks the page; onEducation and onEducationError then end the spinners and either
 * replace or extend the list. EventBus audio messages move the adapter's play index.
 */
package cn.melvirio.garmerix.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.EducationAdapter;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.EducationEvent;
import cn.melvirio.garmerix.model.MyCentModule;
import cn.melvirio.garmerix.presenter.PoliticalEducationPresenter;
import cn.melvirio.garmerix.view.PoliticalEducationView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoliticalEducationActivity extends BaseActivity<PoliticalEducationPresenter, PoliticalEducationView> implements OnLoadMoreListener, OnRefreshListener,PoliticalEducationView {
    /**
     * Zero-based page number sent to the presenter. pageCount is the page size and also decides
     * whether more pages may exist.
     */
    private int page = 0;
    private int pageCount = 10;
    private EducationAdapter adapter;
    private SmartRefreshLayout refresh;
    private RecyclerView recycle;
    private List<EducationEvent.DataBean> dateBean;
    /**
     * Package-private so PoliticalEducationActivity_MembersInjector can assign it; it is null
     * until initInjector runs.
     */
    @Inject
    PoliticalEducationPresenter mPresenter;
    /**
     * True when the latest request came from load-more. onEducation uses it to append rather than
     * replace, and onEducationError uses it to step the page back.
     */
    private boolean loadMore;
    /**
     * The last layouts passed to onRefresh and onLoadMore, kept so stopRefresh can end their
     * animations when a result arrives.
     */
    private RefreshLayout re_sx;
    private RefreshLayout re_more;
    private int playIndex ;
    private Intent intent;

    @Override
    protected int attachLayoutRes() {
        return R.layout.education_activity;
    }

    @Override
    protected void initInjector() {
        DaggerMyCentComponent.builder().myCentModule(new MyCentModule()).mainComponent(MainActivity.getComponent()).build().inject(this);
    }

    @Override
    protected PoliticalEducationPresenter createPresenter() {
        return mPresenter;
    }


    @Override
    protected void initView(FrameLayout view) {
        refresh = view.findViewById(R.id.refresh);
        recycle = view.findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        dateBean = new ArrayList<>();
        adapter = new EducationAdapter(dateBean, this);
        recycle.setAdapter(adapter);
        view.findViewById(R.id.ib_back).setOnClickListener(v -> finish());
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
    }

    /**
     * EventBus delivers this on the main thread. "pause" and "MusicFinch" clear the highlight with
     * index -1 and "audioPlay" sets it, but only when audioTag is EducationAdapter's class name;
     * "position" sets the index whatever the tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Aduio(MessageEvnt evnt) {


        if (evnt.msg.equals("pause")||evnt.msg.equals("MusicFinch")) {
            if (evnt.audioTag.equals(EducationAdapter.class.getName())) {
                adapter.setPlayIndex(-1);
                adapter.notifyDataSetChanged();
            }
        }
        if (evnt.msg.equals("audioPlay")) {
            if (evnt.audioTag.equals(EducationAdapter.class.getName())) {
                adapter.setPlayIndex(evnt.position);
                adapter.notifyDataSetChanged();
            }


        }
        if (evnt.msg.equals("position")) {
            adapter.setPlayIndex(evnt.position);
            adapter.notifyDataSetChanged();
        }


    }



    @Override
    protected void doDoes() {
        // The first load always asks for page 0, and since loadMore is still false its result
        // replaces the list.
        page=0;
        mPresenter.getMilitiaCourseList(page, pageCount);

    }


    public void Refresh() {
        // When a load-more fails, onEducationError steps the page number back, so the next
        // load-more asks for that page again.
        if (loadMore) {
            page++;
        } else {
            page = 0;
        }
        mPresenter.getMilitiaCourseList(page, pageCount);
    }

    /**
     * Finishes each layout seen so far and marks it successful, even when called from
     * onEducationError.
     */
    public void stopRefresh() {
       if (re_sx!=null){
           re_sx.finishRefresh(true);
       }
        if (re_more!=null){
            re_more.finishLoadMore(true);
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        re_more = refreshLayout;
        loadMore = true;
        Refresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        re_sx = refreshLayout;
        loadMore = false;
        Refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onEducation(EducationEvent educationEvent) {
        stopRefresh();
        List<EducationEvent.DataBean> data = educationEvent.getData();
        // Load-more stays enabled only when a full page came back: 10 items enable it, and 7 turn
        // it off.
        if (data.size()==pageCount){
            refresh.setEnableLoadMore(true);
        }else {
            refresh.setEnableLoadMore(false);
        }
        // A load-more appends to the current list. A refresh or first load makes the returned list
        // itself the new dateBean, which later load-mores then extend.
        if (loadMore){
            dateBean.addAll(data);
        }else {
            dateBean = data;
        }
        adapter.setNewData(dateBean);



    }

    @Override
    public void onEducationError() {
        stopRefresh();
        // A failed refresh or first load leaves page at 0; only a failed load-more with page above
        // 0 steps back.
        if (loadMore && page > 0) {
            page--;
        }
        ToastUtils.showToast("请求失败");
    }

}
