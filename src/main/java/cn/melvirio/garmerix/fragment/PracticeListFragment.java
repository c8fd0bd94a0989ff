/*
 * Supplies the practice list to BaseRefreshFragment, which runs loading and paging: this class
 * provides the news type, adapter, layout manager and filter map, and RefreshSuccess merges each
 * PracticeEvent page into the adapter. pageIndex, isLoadMore and pageContSize come from the base
 * class and decide whether a page replaces the list or extends it.
 */
package cn.melvirio.garmerix.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.adapter.PracticeAdapter;
import cn.melvirio.garmerix.fragment.event.PracticeEvent;

import com.garmeRix.baselibrary.entity.NewsType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 练习列表
 */

public class PracticeListFragment extends BaseRefreshFragment {

    private List<PracticeEvent.DataBean> events;
    private PracticeAdapter practiceAdapter;
    private Map<String,String> map;

    @Override
    protected NewsType getNewsType() {
        return NewsType.Practice;
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        events = new ArrayList<>();
        practiceAdapter = new PracticeAdapter(events, activity);
        DividerItemDecoration divider = new DividerItemDecoration(activity,DividerItemDecoration.VERTICAL);
        // requireNonNull fails at once if the divider drawable can't be loaded, rather than
        // handing null to the decoration.
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity,R.drawable.custom_divider_1dp)));
        recyclerView.addItemDecoration(divider);
        return practiceAdapter;
    }

    @Override
    protected boolean isPractice() {
        return true;
    }

    @Override
    public Map<String, String> practiceMap() {
        // Created once and returned on every later call, so all callers share and fill the same
        // map.
        if (map==null) map = new HashMap<>();
        return map;
    }

    @Override
    public <T> void RefreshSuccess(T data) {
        super.RefreshSuccess(data);
        if (data instanceof PracticeEvent){
            PracticeEvent details = (PracticeEvent) data;
            // The first page empties the list. A page exactly pageContSize long turns further
            // loading on, and a shorter one turns it off: with a page size of 10, a page of 10
            // lets the next page load, a page of 7 stops paging.
            if (pageIndex == 0) {
                events.clear();
            }
            if (details.getData().size() == pageContSize) {
                setLoadingMoreData(true);
            } else {
                setLoadingMoreData(false);
            }
            if (isLoadMore) {
                events.addAll(details.getData());
            } else {
                // A refresh replaces the field with the response list itself, so later load-more
                // pages append into that list.
                events = details.getData();
            }
            if (events != null) {
                practiceAdapter.setNewData(events);
            }
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    protected void doDoes() {
        super.doDoes();
    }
}
