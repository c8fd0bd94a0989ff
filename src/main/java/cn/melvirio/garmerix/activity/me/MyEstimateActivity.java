/*
 * Shows the user's own comments as a paged list with pull-to-refresh, load-more and an edit mode
 * in which rows can be ticked and deleted together. doDoes attaches the presenter and asks for
 * page 0 with 10 rows. The presenter answers through onCommentEvent, onCommentError and
 * deleCommentSucc. Refresh sets isLoadMore before each request so that onCommentEvent knows
 * whether to append rows or replace them, and the stored refresh layouts let stopRefresh end
 * whichever gesture started the request. chooseDeans holds the selected rows and is emptied
 * whenever the list is replaced.
 */
package cn.melvirio.garmerix.activity.me;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.me.presenter.EstimatePresenter;
import cn.melvirio.garmerix.activity.me.view.EstimateView;
import cn.melvirio.garmerix.adapter.EstimateAdapter;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.CompileEvent;
import cn.melvirio.garmerix.model.MyCentModule;
import cn.melvirio.garmerix.utils.InitActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyEstimateActivity extends BaseActivity<EstimatePresenter, EstimateView> implements
        EstimateView, OnLoadMoreListener, OnRefreshListener, EstimateAdapter.EstimateInface {
    @Inject
    EstimatePresenter mPresenter;
    private RecyclerView recycle;
    private SmartRefreshLayout refresh;
    /**
     * Rows currently shown. A refresh swaps this reference for the response list, so the adapter
     * must be handed it again through setNewData after every change.
     */
    private List<CompileEvent.RowsBean> dataBeans;
    /**
     * Rows ticked for deletion. They are the same objects as in dataBeans, which onCheckBox relies
     * on for its contains and remove calls.
     */
    private List<CompileEvent.RowsBean> chooseDeans;
    private EstimateAdapter adapter;
    /**
     * Zero-based page index. A refresh resets it to 0, each load-more adds 1, and a failed
     * load-more steps it back.
     */
    private int page = 0;
    /**
     * Page size. A response with exactly this many rows enables load-more, and a shorter one
     * disables it.
     */
    private int pageCount = 10;
    /**
     * Set by Refresh before each request and read when the response arrives, to choose between
     * appending and replacing.
     */
    private boolean isLoadMore = false;
    /**
     * Edit-mode flag. It is copied into every incoming row so that new pages render with or
     * without selection controls to match the rows already shown.
     */
    private boolean isComplie = false;
    private LinearLayout line_bj;
    private TextView tv_all,tv_dela,tv_compile;
    /**
     * Layouts from the latest refresh and load-more callbacks, kept so that stopRefresh can finish
     * them. Both are null until the first gesture.
     */
    private RefreshLayout fresh,freshLoad;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(FrameLayout viewContent) {
        chooseDeans = new ArrayList<>();
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
        recycle = viewContent.findViewById(R.id.recycle);
        refresh = viewContent.findViewById(R.id.refresh);
        line_bj = viewContent.findViewById(R.id.line_bj);
        tv_all = viewContent.findViewById(R.id.tv_all);
        tv_dela = viewContent.findViewById(R.id.tv_dela);
        tv_compile = viewContent.findViewById(R.id.tv_compile);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        dataBeans = new ArrayList<>();
        adapter = new EstimateAdapter(dataBeans,this);
        recycle.setAdapter(adapter);
        // Toggles edit mode. Entering marks each row editable and shows the bottom bar; leaving
        // unmarks the rows, drops the selection through clearChoose and hides the bar.
        tv_compile.setOnClickListener(view -> {
            if (!isComplie){
                for (CompileEvent.RowsBean data : dataBeans) {
                    data.setComplie(true);
                }
                tv_compile.setText("取消");
                line_bj.setVisibility(View.VISIBLE);
                isComplie =true;
                adapter.setIsCheckBox(false);
                adapter.setNewData(dataBeans);
            }else{
                for (CompileEvent.RowsBean data : dataBeans) {
                    data.setComplie(false);
                }
                tv_compile.setText("编辑");
                isComplie =false;
                clearChoose();
                adapter.setIsCheckBox(false);
                adapter.setNewData(dataBeans);
                line_bj.setVisibility(View.GONE);
                tv_all.setText("全选");
            }
        });

        // This toggle is keyed on the adapter's checkbox flag, not on chooseDeans. Selecting all
        // copies every loaded row, so with 25 rows loaded the delete button shows a count of 25.
        tv_all.setOnClickListener(view -> {
            if (adapter.isCheckBox()){
                chooseDeans.clear();
                adapter.setIsCheckBox(false);
                adapter.notifyDataSetChanged();
                tv_all.setText("全选");
                tv_dela.setText("删除");
                tv_dela.setTextColor(Color.parseColor("#777777"));
            }else{
                chooseDeans.clear();
                chooseDeans.addAll(dataBeans);
                adapter.setIsCheckBox(true);
                adapter.notifyDataSetChanged();
                tv_all.setText("取消全选");
                tv_dela.setText("删除（"+chooseDeans.size()+"）");
                tv_dela.setTextColor(Color.parseColor("#D72F1D"));
            }
        });

        tv_dela.setOnClickListener(view -> {
            // An empty selection only shows a toast. Otherwise the selected rows go to the
            // presenter, which answers through deleCommentSucc.
            if (chooseDeans.size() == 0){
                ToastUtils.showToast("请选择需要删除的评论");
            }else{
                mPresenter.deleComment(chooseDeans);
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.estimate_layout;
    }

    @Override
    protected void initInjector() {
        DaggerMyCentComponent.builder().myCentModule(new MyCentModule())
                .mainComponent(MainActivity.getComponent()).build()
                .inject(this);
    }

    @Override
    protected void doDoes() {
        mPresenter.attachView(this);
        // The first load runs with isLoadMore still false, so its rows replace the empty list.
        mPresenter.userCommentList(page,pageCount);
    }

    @Override
    protected EstimatePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void onCommentEvent(CompileEvent compileEvent) {
        // The spinner is ended first so that it stops whatever the page holds.
        stopRefresh();
        if (compileEvent.getRows().size() > 0){
            List<CompileEvent.RowsBean> data = compileEvent.getRows();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setComplie(isComplie);
            }
            // A full page, such as 10 rows out of 10, means more may follow; 7 rows means this was
            // the last page.
            if (data.size() == pageCount){
                refresh.setEnableLoadMore(true);
            }else{
                refresh.setEnableLoadMore(false);
            }
            if (isLoadMore){
                dataBeans.addAll(data);
            }else{
                // On a refresh the list reference is swapped for the response list, so chooseDeans
                // is cleared along with it.
                dataBeans = data;
                clearChoose();
            }
            adapter.setNewData(dataBeans);
        }else{
            // an empty further page keeps the rows already shown
            if (!isLoadMore){
                dataBeans.clear();
                clearChoose();
            }
            adapter.setNewData(dataBeans);
        }
    }

    @Override
    public void onCommentError() {
        stopRefresh();
        // Undoes the increment made in Refresh so that the next load-more asks for the same page
        // again. A failed refresh leaves page at 0.
        if (isLoadMore && page > 0){
            page--;
        }
    }

    /**
     * Resets the selection and the select-all and delete labels. It is shared by leaving edit mode
     * and by replacing the list.
     */
    private void clearChoose(){
        chooseDeans.clear();
        adapter.setIsCheckBox(false);
        tv_all.setText("全选");
        tv_dela.setText("删除");
        tv_dela.setTextColor(Color.parseColor("#777777"));
    }

    @Override
    public void deleCommentSucc() {
        chooseDeans.clear();
        page = 0;
        isLoadMore = false;
        mPresenter.userCommentList(page,pageCount);
    }

    /**
     * Single entry point for both gestures: it stores the mode for onCommentEvent, moves the page
     * and requests it. A load-more from page 2 asks for page 3, while a refresh asks for page 0.
     */
    public void Refresh(boolean isLoadMore){
        this.isLoadMore = isLoadMore;
        if (isLoadMore){
            page++;
        }else{
            page = 0;
        }
        mPresenter.userCommentList(page,pageCount);
        runOnUiThread(() -> {
        });
    }

    public void stopRefresh(){
        if (freshLoad != null){
            freshLoad.finishLoadMore(true);
        }
        if (fresh != null){
            fresh.finishRefresh(true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        this.freshLoad = refreshLayout;
        Refresh(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.fresh = refreshLayout;
        Refresh(false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCheckBox(boolean choose, int index,String id) {
        // index is a position in dataBeans. The membership checks keep a repeated tick from adding
        // a row twice and a repeated untick from removing it twice.
        boolean contains = chooseDeans.contains(dataBeans.get(index));
        if (contains && !choose){
            chooseDeans.remove(dataBeans.get(index));
        }
        if (!contains && choose){
            chooseDeans.add(dataBeans.get(index));
        }
        Log.i("onCheckBox", "onCheckBox: "+chooseDeans.size());
        // The delete button shows the selected count when at least one row is chosen, and the
        // plain label otherwise.
        runOnUiThread(() -> {
            if (chooseDeans.size() > 0){
                tv_dela.setText("删除（"+chooseDeans.size()+"）");
                tv_dela.setTextColor(Color.parseColor("#D72F1D"));
            }else{
                tv_dela.setText("删除");
                tv_dela.setTextColor(Color.parseColor("#777777"));
            }
        });
    }

    @Override
    public void onEstimateOnItem(String types, String id) {
        // types must hold an integer string. An empty or null value skips navigation.
        if (!TextUtils.isEmpty(types)){
            InitActivity.toActivity(Integer.parseInt(types), id,this);
        }
    }
}
