/*
 * Shows a paged list from the joinarmyLegislationList endpoint inside a fragment, with
 * pull-to-refresh and pull-to-load-more. onBindView connects the RecyclerView to a WeponAdapter
 * backed by a WeaponConverter, loads page 1 through loadK2, and installs listeners that either
 * reload page 1 or call loadData4 for the next page. The page counter and the isLoading flag are
 * shared between those listeners and the request callbacks. Tapping an item either opens its ad
 * link in another app or opens DynamicVideoDetailActivity.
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
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

public class LawFragment extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener {
    public static LawFragment create(){return new LawFragment();}
    @BindView(R.id.recyclerView3)
    RecyclerView mRecyclerView3 = null;
    private WeponAdapter mAdapterK2 = null;

    private BaseEntity entity;

    private LinearLayoutManager mManager2 = null;
    private WeaponConverter mDataConverterK2 = null;

    private LinearLayoutManager manager;
    private Bean2 bean2;
    /**
     * Next page for load-more. It starts at 2 because loadK2 always fetches page 1, and it
     * advances only after a non-empty reply.
     */
    private int page=2;
    @BindView(R.id.re_banner)
    RelativeLayout re_banner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Override
    public Object setLayout() {
        return R.layout.fragment_weapon;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {

        initRecyclerViewK2();
        loadK2();
        re_banner.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner stops at once, and loadK2's callbacks stop it again. Resetting page
                // to 2 and clearing isLoading lets load-more continue from just after the fresh
                // first page, even if an older load-more was still pending.
                refreshLayout.finishRefresh();
                loadK2();
                page=2;
              isLoading=false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshLayout.finishLoadMore();
                // This guard stops overlapping load-more requests. With page at 2, the first pull
                // sends pageNum 2, and later pulls are ignored until that request's success or
                // error callback sets isLoading back to false.
                if(isLoading==false){
                    isLoading=true;
                    loadData4(page);

                }
            }
        });


    }
    private boolean isLoading=false;

    private void initRecyclerViewK2() {
        mRecyclerView3.setNestedScrollingEnabled(false);
        mManager2 = new LinearLayoutManager(getActivity());
        mRecyclerView3.setLayoutManager(mManager2);

        mDataConverterK2 = new WeaponConverter();
        // The adapter starts on the converter's ENTITIES list, and each later load swaps in a new
        // list through setNewData.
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
        entity=mAdapterK2.getData().get(position);
        String isAdFlag;
        // A missing or empty isAd field counts as "0", so only the exact string "1" marks an ad.
        if(TextUtils.isEmpty(entity.getField("isAd"))){
            isAdFlag="0";
        }else {
            isAdFlag=entity.getField("isAd");
        }
        switch (view.getId()) {
            case R.id.re_bot:
                if(isAdFlag.equals("1")){
                 // An ad with an empty adconnection link does nothing, and every ad returns here
                 // without opening the detail screen.
                 if(!TextUtils.isEmpty(entity.getField("adconnection"))){
                     // startActivity throws if no installed app can handle the URI. That exception
                     // is swallowed here, so the tap simply has no effect.
                     try {
                         Uri uri = Uri.parse(entity.getField("adconnection")); //指定网址
                         Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                         startActivity(intent);
                     }catch (Exception e){

                     }

                 }
                 return;
                }
                // Non-ad items open the detail screen with the item's id and the fixed type value
                // "10".
                Intent intent = new Intent(getActivity(), DynamicVideoDetailActivity.class);
                intent.putExtra("id", entity.getField("id"));
                intent.putExtra("type", "10");
                startActivity(intent);
                break;

        }


    }private void loadK2() {
        // Always asks for page 1 with 10 rows and sends the account token as a header. On success
        // it clears the converter, converts the response, and makes the result the adapter's whole
        // list.
        String mUrl =null;
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        String json = JSON.toJSONString(map);
        mUrl  ="/xxgf-api/homepage/joinarmyLegislationList"  ;
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // finishRefresh runs before parsing, so the spinner stops even if
                        // conversion throws; the list then keeps its old contents.
                        try {
                            refreshLayout.finishRefresh();
                            mDataConverterK2.clearData();
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                        } catch (Exception e) {

                        }

                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                refreshLayout.finishRefresh();
            }
        })
                .build()
                .get();

    }

    /**
     * Asks for the given page with 10 rows, passing this fragment's context to the builder's
     * loader. Only a reply with a non-empty "rows" array updates the list and advances page.
     * Unlike loadK2, this method does not call clearData before converting.
     */
    private void loadData4(int pages) {
        String mUrl;
        WeakHashMap<String, Object> map;
        map = new WeakHashMap<>();
        mUrl = "/xxgf-api/homepage/joinarmyLegislationList";
        map.put("pageSize", 10);
        map.put("pageNum", pages);
        String json = JSON.toJSONString(map);

        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .loader(getContext())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        refreshLayout.finishLoadMore();
                        isLoading = false;
                        // A response without "rows" gives a null array, handled like an empty one.
                        JSONObject responseObj = JSON.parseObject(response);
                        JSONArray array = responseObj.getJSONArray("rows");
                        if (array != null && array.size() > 0) {
                            isLoading = false;
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                            // For example, after loadK2 page is 2, and a non-empty reply for
                            // pageNum 2 moves it to 3.
                            page++;
                        } else {
                            isLoading = false;
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                // On failure the guard is released but page is unchanged, so the next pull retries
                // the same page.
                refreshLayout.finishLoadMore();
                isLoading = false;
            }
        })
                .build()
                .get();

    }
}
