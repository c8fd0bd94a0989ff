/*
 * Shows the comments that others left on the current user's posts, in a refreshable list.
 * onBindView wires the list to an adapter that starts on the converter's entity list, then loads
 * data. Pull-to-refresh and the empty-view retry both rerun the same request. Each load replaces
 * all rows, and tapping a row's comment area opens the post's detail screen.
 */
package cn.melvirio.garmerix.action;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.EmptyFragment;
import cn.melvirio.garmerix.webComments.config.key.UrlKeys;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

/**
 * Lists the comments that others wrote on the current user's posts; a row opens its post.
 */
public class RecordCommentListFragment extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Bound from include_recycle_view; used only after binding has run in onBindView.
     */
    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_base)
    SwipeRefreshLayout mRefresh;

    private RecordCommentAdapter mAdapter;
    /**
     * Turns the raw JSON response into the BaseEntity rows the adapter shows.
     */
    private RecordCommentDataConverter mDataConverter;

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void emptyLoadData() {
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public Object setLayout() {
        return R.layout.include_recycle_view;
    }

    @Override
    public void getShow() {
    }

    @Override
    public void getHint() {
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        // The refresh layout is prepared first so that a pull runs onRefresh and its spinner can
        // be stopped by the request callbacks.
        initRefreshLayout(mRefresh);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataConverter = new RecordCommentDataConverter();
        // The adapter starts on the converter's own ENTITIES list, so it shows whatever that list
        // holds until the first response arrives.
        mAdapter = new RecordCommentAdapter(R.layout.item_mine_record_comment, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        loadData();
    }

    private void loadData() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // Always page 1 with 20 items, so at most 20 comments are shown and a refresh never
        // appends further pages.
        params.put("pageSize", 20);
        params.put("pageNum", 1);
        params.put("userid", AccountUtil.getUserID());
        // A GET with the account token as header; the user id selects whose posts' comments come
        // back.
        RestClient.builder().url(UrlKeys.mine_com).header(AccountUtil.getToken()).params(params).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                // The spinner is stopped on both success and error, so a refresh never stays
                // spinning.
                mRefresh.setRefreshing(false);
                // The empty view is attached only after a response, so it does not show while the
                // first request is still running.
                mAdapter.setEmptyView(emptyView);
                // The converter is cleared before parsing, and setNewData then replaces every row;
                // an empty result leaves the empty view showing.
                mDataConverter.clearData();
                mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                mRefresh.setRefreshing(false);
                // On error the rows from the previous load stay in place, and the empty view shows
                // only if there were none.
                mAdapter.setEmptyView(emptyView);
            }
        }).build().get();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which is the latest converted list.
        BaseEntity entity = mAdapter.getData().get(position);
        if (view.getId() == R.id.re_comment) {
            Intent intent = new Intent(getActivity(), CailiaoInfo2Activity.class);
            // Only the post id, author picture and conNick come from the row; the other extras are
            // empty strings, and request code 3 tags the result.
            intent.putExtra("id", entity.getField("forumid"));
            intent.putExtra("userpic", entity.getField("userpic"));
            intent.putExtra("userNick", entity.getField("conNick"));
            intent.putExtra("createtime", "");
            intent.putExtra("forumcontent", "");
            intent.putExtra("contentpic", "");
            startActivityForResult(intent, 3);
        }
    }
}
