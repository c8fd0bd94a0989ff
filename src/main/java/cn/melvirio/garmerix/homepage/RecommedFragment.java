/*
 * Shows the recommended home page as a pull-to-refresh list whose sections ComConverter builds
 * from one RecommendByType GET sent with the stored token. onBindView wires the views, adapter and
 * refresh listener and makes the first load. A later pull and emptyLoadData run the same loadData.
 * The converter's ENTITIES list is handed to the adapter when it is created, and every successful
 * answer clears that list before refilling it. Tapping a section's "more" child opens
 * List2Activity for that section.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.config.key.UrlKeys;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;

/**
 * Home "recommended" page (tab id 2): one titled section per news type, each with its own inner
 * list; "more" opens the full list of that type.
 */
public class RecommedFragment extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener {
    RecyclerView mRecyclerView3;
    SmartRefreshLayout refreshLayout;

    private ComConverter mDataConverter;
    private ComBotAdapter mAdapter;

    public static RecommedFragment create() {
        return new RecommedFragment();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_recommed;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        mRecyclerView3 = rootView.findViewById(R.id.recyclerView3);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // With nested scrolling off, the list does not pass its scroll events to an enclosing
        // nested-scrolling parent.
        mRecyclerView3.setNestedScrollingEnabled(false);
        mRecyclerView3.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDataConverter = new ComConverter();
        // The adapter starts on the converter's own ENTITIES list, so both begin with the same
        // list instance.
        mAdapter = new ComBotAdapter(this, R.layout.combot_item, mDataConverter.ENTITIES);
        mRecyclerView3.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // The first load runs here; later loads come from a pull on refreshLayout or from
        // emptyLoadData.
        loadData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
    }

    private void loadData() {
        RestClient.builder()
                .url(UrlKeys.RecommendByType)
                .header(AccountUtil.getToken())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // The refresh indicator is stopped first, so it stops even when
                            // parsing the answer throws.
                            refreshLayout.finishRefresh();
                            // The converter appends on every convert, so without this clear each
                            // refresh would repeat every section.
                            mDataConverter.clearData();
                            mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                        } catch (Exception e) {
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        // On an error only the refresh indicator stops; the rows already shown
                        // stay as they are.
                        refreshLayout.finishRefresh();
                    }
                })
                .build()
                .get();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which holds one entity per section.
        BaseEntity entity = (BaseEntity) adapter.getData().get(position);
        // Only the tv_more child is acted on; any other child click reaching this listener does
        // nothing.
        if (view.getId() == R.id.tv_more) {
            Intent intent = new Intent(getActivity(), List2Activity.class);
            // The extras carry this section's typeId and title as the converter stored them.
            intent.putExtra("type", entity.getField("typeId"));
            intent.putExtra("title", entity.getField("title"));
            startActivity(intent);
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView3;
    }

    @Override
    public void emptyLoadData() {
        // Sends the same request as a pull to refresh.
        loadData();
    }
}
