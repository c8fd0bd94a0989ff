/*
 * Theory news list built on BaseRefreshFragment with NewsType.Theory, shown through a
 * TheoryAdapter over beanData. RefreshSuccess turns on loading more after a full page, appends the
 * results when loading more and replaces the list on a refresh.
 */
package cn.melvirio.garmerix.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.garmerix.adapter.TheoryAdapter;
import cn.melvirio.garmerix.entity.TheoryEvent;

import com.garmeRix.baselibrary.entity.NewsType;

import java.util.ArrayList;
import java.util.List;

public class TheoryFragment extends BaseRefreshFragment {

    private TheoryAdapter adapter;
    private List<TheoryEvent.DataBean> beanData;

    @Override
    protected NewsType getNewsType() {
        return NewsType.Theory;
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // A fresh list is made on each call, and the adapter is built over it.
        beanData = new ArrayList<>();
        adapter = new TheoryAdapter(beanData, activity);
        return adapter;
    }

    @Override
    public <T> void RefreshSuccess(T data) {
        super.RefreshSuccess(data);
        if (data instanceof TheoryEvent) {
            // Loading more is switched on the refresh layout directly, only when the page is full,
            // for example 10 items with a page size of 10.
            if (((TheoryEvent) data).getData().size() == pageContSize) {
                refresh.setEnableLoadMore(true);
            } else {
                refresh.setEnableLoadMore(false);
            }
            if (isLoadMore) {
                beanData.addAll(((TheoryEvent) data).getData());
            } else {
                // A refresh points beanData at the response list, so the next load-more appends
                // into that list.
                beanData = ((TheoryEvent) data).getData();
            }
            adapter.setNewData(beanData);
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }
}
