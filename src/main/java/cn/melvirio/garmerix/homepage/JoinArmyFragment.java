/*
 * Shows a paged list from the joinarmyList endpoint in a RecyclerView inside a SmartRefreshLayout,
 * and opens either an ad link or a video detail screen when an item's re_bot child is tapped.
 * onBindView builds the adapter, loads page 1 through loadK2, and registers refresh and load-more
 * listeners. Pull-to-refresh reloads page 1 and resets the page counter, while load-more requests
 * the page held in page and advances it only when rows come back. The page and isLoading fields
 * are shared between the listeners and the network callbacks.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

public class JoinArmyFragment extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView3)
    RecyclerView mRecyclerView3;
    private WeaponConverter mDataConverterK2;
    private WeponAdapter mAdapterK2;
    private LinearLayoutManager manager;
    private LinearLayoutManager mManager2;
    /**
     * Starts at 2 because loadK2 always fetches pageNum 1, so the first load-more asks for the
     * second page.
     */
    private int page = 2;
    @BindView(R.id.re_banner)
    RelativeLayout re_banner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Bean2 bean2;
    private BaseEntity entity;
    /**
     * Blocks a second load-more request while one is in flight; every success and error path in
     * loadData4 sets it back to false.
     */
    private boolean isLoading = false;
    public static JoinArmyFragment create() {
        return new JoinArmyFragment();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_weapon;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        // The adapter and converter must exist before loadK2 runs, because its success callback
        // uses both.
        initRecyclerViewK2();
        loadK2();
        re_banner.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is closed at once, and page is reset only after loadK2 is
                // started; that order is harmless because the request runs asynchronously.
                refreshLayout.finishRefresh();
                loadK2();
                page = 2;
                isLoading = false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshLayout.finishLoadMore();
                // Only the first load-more gesture per pending request calls loadData4; later
                // gestures are ignored until a callback clears the flag.
                if (!isLoading) {
                    isLoading = true;
                    loadData4(page);
                }
            }
        });
    }

    private void initRecyclerViewK2() {
        // Nested scrolling is turned off so the list scrolls with its parent refresh layout.
        mRecyclerView3.setNestedScrollingEnabled(false);
        mManager2 = new LinearLayoutManager(getActivity());
        mRecyclerView3.setLayoutManager(mManager2);
        mDataConverterK2 = new WeaponConverter();
        // The adapter starts from the converter's ENTITIES list, and later loads replace its data
        // through setNewData.
        mAdapterK2 = new WeponAdapter(R.layout.recomment_item, mDataConverterK2.ENTITIES);
        mRecyclerView3.setAdapter(mAdapterK2);
        mAdapterK2.setOnItemChildClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView3;
    }

    @Override
    public void emptyLoadData() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter, so it indexes the adapter's current data list.
        entity = mAdapterK2.getData().get(position);
        String isAd = "0";
        // A missing or empty isAd field counts as "0", so only an explicit "1" is treated as an
        // ad.
        if (TextUtils.isEmpty(entity.getField("isAd"))) {
            isAd = "0";
        } else {
            isAd = entity.getField("isAd");
        }
        switch (view.getId()) {
            case R.id.re_bot:
                if (isAd.equals("1")) {
                    if (!TextUtils.isEmpty(entity.getField("adconnection"))) {
                        // A malformed link or the lack of an activity to view it is swallowed, so
                        // the tap does nothing.
                        try {
                            Uri uri = Uri.parse(entity.getField("adconnection"));
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(it);
                        }catch (Exception e){

                        }
                    }
                } else {
                    // Non-ad items open the detail screen with the item's id and the fixed type
                    // "9".
                    Intent intent = new Intent(getActivity(), DynamicVideoDetailActivity.class);
                    intent.putExtra("id", entity.getField("id"));
                    intent.putExtra("type", "9");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void loadK2() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // Always the first page of ten rows; loadData4 supplies later page numbers.
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        String declaraystr = JSON.toJSONString(map);
        String mUrl = "/xxgf-api/homepage/joinarmyList";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Clearing the converter before converting keeps the new list to the
                            // response's rows alone, without rows from earlier loads.
                            refreshLayout.finishRefresh();
                            mDataConverterK2.clearData();
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                        } catch (Exception e) {
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        refreshLayout.finishRefresh();
                    }
                })
                .build()
                .get();
    }
    /**
     * Fetches page pages with ten rows and shows a loader tied to the fragment's context while the
     * request runs.
     */
    private void loadData4(int pages) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        String url = "/xxgf-api/homepage/joinarmyList";
        map.put("pageSize", 10);
        map.put("pageNum", pages);
        String JsonString = JSON.toJSONString(map);
        RestClient.builder()
                .url(url)
                .header(AccountUtil.getToken())
                .params(map)
                .loader(getContext())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        refreshLayout.finishLoadMore();
                        try {
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                            JSONArray rows = jsonObject.getJSONArray("rows");
                            // Example: with page 2, a response with rows shows them and sets page
                            // to 3, while an empty or missing rows array leaves page at 2, so the
                            // next load-more asks for the same page again.
                            if (rows != null && rows.size() > 0) {
                                isLoading = false;
                                mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                                page++;
                            } else {
                                isLoading = false;
                            }
                        } catch (Exception e) {
                            isLoading = false;
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        // isLoading is reset on error, so a later load more can retry.
                        refreshLayout.finishLoadMore();
                        isLoading = false;
                    }
                })
                .build()
                .get();
    }
}
