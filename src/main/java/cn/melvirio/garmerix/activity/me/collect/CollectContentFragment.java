/*
 * Shows the user's collected items of one type, read from the "type" argument, a page at a time,
 * and lets the user select and delete them. initRefreshView attaches the presenter and asks for
 * the first page. Results come back through onCollect or onCollectError, and pull-to-refresh and
 * load-more go through Refresh. EventBus "complie" messages switch edit mode on and off, and the
 * rows in chooseData set the delete button's label and color. After a delete the list reloads from
 * page 0, and a fragment whose type is "0" posts "DeleteCollect" so that the other fragments
 * reload too.
 */
package cn.melvirio.garmerix.activity.me.collect;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.me.presenter.CollectContentPresenter;
import cn.melvirio.garmerix.activity.me.view.CollectContentView;
import cn.melvirio.garmerix.adapter.CollectContentAdapter;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.CollectEvent;
import cn.melvirio.garmerix.fragment.SmartRefreshLayoutFragment;
import cn.melvirio.garmerix.model.MyCentModule;

import com.garmeRix.baselibrary.entity.MessageEvnt;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectContentFragment extends SmartRefreshLayoutFragment<CollectContentPresenter, CollectContentView> implements CollectContentView, CollectContentAdapter.chooseCollect {

    @Inject
    CollectContentPresenter mPresenter;
    private RecyclerView rl_collect;
    /**
     * True while the pending request is a load-more, so that onCollect appends rows instead of
     * replacing them and onCollectError can step page back.
     */
    private boolean isloadMore;
    /**
     * Zero-based page index sent to the presenter with pageCount rows per page.
     */
    private int page = 0;
    private String type;
    private int pageCount = 10;
    private CollectContentAdapter adapter;
    /**
     * Rows on screen: a fresh load replaces this list and a load-more adds to it.
     */
    private List<CollectEvent.RowsBean> dataBeans;
    private TextView tv_dela;
    private TextView tv_all;
    private LinearLayout line_bj;
    /**
     * Rows the user has ticked; this list is what the delete button hands to the presenter.
     */
    private List<CollectEvent.RowsBean> chooseData;

    @Override
    protected void initInjector() {
        DaggerMyCentComponent.builder()
                .myCentModule(new MyCentModule())
                .mainComponent(MainActivity.getComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void doDoes() {
        chooseData = new ArrayList<>();
        // Toggles select-all. If the adapter is already in choose state, the selection is cleared
        // and the delete button goes back to plain grey. Otherwise every loaded row is copied in,
        // and the count is shown in red, so 10 loaded rows put 10 in the label.
        tv_all.setOnClickListener(view -> {
            if (adapter.isChoose()) {
                chooseData.clear();
                adapter.setChoose(false);
                adapter.notifyDataSetChanged();
                tv_all.setText("全选");
                tv_dela.setText("删除");
                tv_dela.setTextColor(Color.parseColor("#777777"));
            } else {
                chooseData.clear();
                chooseData.addAll(dataBeans);
                adapter.setChoose(true);
                adapter.notifyDataSetChanged();
                tv_all.setText("取消全选");
                tv_dela.setText("删除（" + chooseData.size() + "）");
                tv_dela.setTextColor(Color.parseColor("#D72F1D"));
            }
        });
        tv_dela.setOnClickListener(view -> {
            // Passes the current selection to the presenter as it is, even when the selection is
            // empty.
            mPresenter.deleEdit(chooseData);
        });
    }

    @Override
    protected CollectContentPresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void initRefreshView(View frame) {
        // Attaches the view before the first request, which is made further down in this method.
        mPresenter.attachView(this);
        rl_collect = (RecyclerView) frame.findViewById(R.id.rl_collect);
        tv_dela = (TextView) frame.findViewById(R.id.tv_dela);
        tv_all = (TextView) frame.findViewById(R.id.tv_all);
        line_bj = (LinearLayout) frame.findViewById(R.id.line_bj);
        rl_collect.setLayoutManager(new LinearLayoutManager(activity));
        dataBeans = new ArrayList<>();
        // The fragment passes itself as the adapter's chooseCollect callback, so ticks arrive in
        // onChooseCollect.
        adapter = new CollectContentAdapter(dataBeans, activity, this);
        rl_collect.setAdapter(adapter);
        Bundle arguments = getArguments();
        // Without arguments, type stays null, no request is made, and every later Refresh only
        // stops the spinner.
        if (arguments != null) {
            type = arguments.getString("type");
            mPresenter.collectsByUserWithType(page, pageCount, type);
        }
    }

    @Override
    protected View getRefreshView() {
        return getLayoutInflater().inflate(R.layout.collect_fragment, null);
    }

    @Override
    protected void loadRefresh(boolean loaderMore) {
    }

    @Override
    public void Refresh(boolean isLoadMore) {
        super.Refresh(isLoadMore);
        this.isloadMore = isLoadMore;
        // Load-more moves on one page; pull-to-refresh starts again at page 0.
        if (isLoadMore) {
            page++;
        } else {
            page = 0;
        }
        if (TextUtils.isEmpty(type)) {
            stopRefesh();
        } else {
            mPresenter.collectsByUserWithType(page, pageCount, type);
            // A pull-to-refresh also leaves edit mode by hiding the bottom bar and turning off
            // adapter editing.
            if (!isLoadMore) {
                line_bj.setVisibility(View.GONE);
                adapter.setEdit(false);
                adapter.notifyDataSetChanged();
                tv_all.setText("全选");
            }
        }
        if (!isLoadMore) {
            // Every pull-to-refresh posts "cancelCom", which the activity's subscriber uses to
            // reset its edit button.
            EventBus.getDefault().post(new MessageEvnt("cancelCom"));
        }
    }


    private boolean isComplie;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setComplie(MessageEvnt evnt) {
        // "complie" with the flag on shows the bottom bar with nothing chosen. With the flag off
        // it clears the selection and hides the bar.
        if (evnt.msg.equals("complie")) {
            Log.i("complie", "setComplie: " + evnt.isComplie);
            if (evnt.isComplie) {
                adapter.setEdit(true);
                adapter.setChoose(false);
                adapter.notifyDataSetChanged();
                line_bj.setVisibility(View.VISIBLE);
            } else {
                if (chooseData != null) {
                    chooseData.clear();
                }
                adapter.setEdit(false);
                adapter.notifyDataSetChanged();
                line_bj.setVisibility(View.GONE);
                tv_all.setText("全选");
            }
        }
        // Reloads page 0 only in fragments whose type is not "0", so the type "0" fragment that
        // posted the message skips it.
        if (evnt.msg.equals("DeleteCollect")) {
            if (!type.equals("0")) {
                page = 0;
                isloadMore = false;
                mPresenter.collectsByUserWithType(page, pageCount, type);
            }
        }
    }

    @Override
    public void onCollect(CollectEvent collectEvent) {
        stopRefesh();
        List<CollectEvent.RowsBean> data = collectEvent.getRows();
        // Load-more stays enabled only after a full page. With pageCount 10, a reply of 10 rows
        // enables it and a reply of 7 disables it.
        if (data.size() == pageCount) {
            refresh.setEnableLoadMore(true);
        } else {
            refresh.setEnableLoadMore(false);
        }
        if (isloadMore) {
            dataBeans.addAll(data);
        } else {
            // A fresh load takes the returned list itself as dataBeans.
            dataBeans = data;
        }
        adapter.setNewData(dataBeans);
    }

    @Override
    public void onCollectError() {
        stopRefesh();
        // Undoes the increment made in Refresh so the same page is asked for again next time; a
        // failed page 3 sets page back to 2.
        if (isloadMore) {
            page--;
        }
    }

    @Override
    public void onDeleteCollect() {
        // After a delete the list reloads from page 0 as a fresh load, and the selection and both
        // button labels are reset.
        page = 0;
        isloadMore = false;
        mPresenter.collectsByUserWithType(page, pageCount, type);
        tv_all.setText("全选");
        chooseData.clear();
        tv_dela.setText("删除");
        tv_dela.setTextColor(Color.parseColor("#777777"));
        if (dataBeans.size() == 0) {
            line_bj.setVisibility(View.GONE);
        }
        // Only the type "0" fragment broadcasts "DeleteCollect", which makes the other types
        // reload.
        if (type.equals("0")) {
            EventBus.getDefault().post(new MessageEvnt("DeleteCollect"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onChooseCollect(int position, boolean isChoose) {
        // The contains check keeps chooseData free of duplicates, so repeated callbacks for the
        // same row change nothing.
        boolean contains = chooseData.contains(dataBeans.get(position));
        if (isChoose && (!contains)) {
            chooseData.add(dataBeans.get(position));
        }
        if (!isChoose && contains) {
            chooseData.remove(dataBeans.get(position));
        }
        // Label changes are posted to the UI thread, so they run there whichever thread delivers
        // the callback.
        activity.runOnUiThread(() -> {
            if (chooseData.size() > 0) {
                tv_dela.setText("删除（" + chooseData.size() + "）");
                tv_dela.setTextColor(Color.parseColor("#D72F1D"));
            } else {
                tv_dela.setText("删除");
                tv_dela.setTextColor(Color.parseColor("#777777"));
            }
        });
    }
}
