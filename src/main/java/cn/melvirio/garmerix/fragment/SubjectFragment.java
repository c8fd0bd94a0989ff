/*
 * Subject news list built on BaseRefreshFragment. It supplies a SubjectAdapter, a linear layout
 * and a 1dp divider, and it merges pages of NewsDetails handed to RefreshSuccess. A full page
 * turns on loading more, a load-more result is appended, and a refresh replaces the list.
 * isSubject returns true, with no news type and no banner.
 */
package cn.melvirio.garmerix.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.fragment.event.NewsDetails;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeRix.baselibrary.entity.BaseEvent;
import com.garmeRix.baselibrary.entity.NewsType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SubjectFragment extends BaseRefreshFragment implements BaseQuickAdapter.OnItemChildClickListener, OnItemClickAdapter {

    private static final String TAG = "SubjectFragment";
    private SubjectAdapter adapter;
    private NewsDetails details;

    private List<NewsDetails.DataBean> beans;

    @Override
    protected NewsType getNewsType() {
        return null;
    }

    @Override
    protected boolean isSubject() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // Created only when missing, so a list already holding data is reused.
        if (beans == null)
            beans = new ArrayList<>();
        DividerItemDecoration decoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        // requireNonNull throws at once if the divider drawable cannot be loaded.
        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.custom_divider_1dp)));
        recyclerView.addItemDecoration(decoration);
        adapter = new SubjectAdapter(beans, activity);
        // Row taps open details through the adapter's own click listener.
        adapter.setOnItemChildClickListener(this);
        return adapter;
    }

    @Override
    protected boolean isBannerShow() {
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    public <T> void RefreshSuccess(T data) {
        super.RefreshSuccess(data);
        if (data instanceof BaseEvent) {
            details = (NewsDetails) data;
            // A page as long as pageContSize may have more behind it: with a page size of 10, 10
            // items enable loading more and 7 mark the last page.
            if (details.getData().size() == pageContSize) {
                setLoadingMoreData(true);
            } else {
                setLoadingMoreData(false);
            }
            // isLoadMore comes from the base class. On a refresh, beans switches to the response's
            // own list, so later appends go into that list.
            if (isLoadMore) {
                beans.addAll(details.getData());
            } else {
                beans.clear();
                beans = details.getData();
            }
            if (beans != null) {
                adapter.setNewData(beans);
            }

        }
    }

    @Override
    protected int ModuleBanner() {
        // The value 2 is passed to the base class as this screen's banner module.
        return 2;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Opens details with the same "newsdetils" and "type" extras that the adapter uses.
     */
    @Override
    public void OnItemClick(NewsDetails.DataBean item) {
        Log.i(TAG, "OnItemClick: ");
        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        intent.putExtra("newsdetils", item.id);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    public void OnItemKBClick(NewsDetails.DataBean item, int type) {

    }
}
