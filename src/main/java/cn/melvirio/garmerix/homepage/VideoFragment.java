/*
 * Shows a paged video list for one id given through create. onBindView builds the RecyclerView
 * over the ENTITIES list of a VideoConverter, loads page 1 and wires pull-to-refresh (reload page
 * 1) and load-more (fetch the next page). Taps on item children open VideoDetailActivity, toggle a
 * like, or open a share menu. The share menu's later callback shares the item remembered in id2,
 * title, coverurl and content, then reports the share to the server. page and isLoading are shared
 * between the refresh and load-more handlers and the load callbacks.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

import org.jsoup.Jsoup;

public class VideoFragment extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener, ShareMenu.OnitemShareType {
    private LinearLayoutManager manager;
    /**
     * id2, coverurl, title and content are set when a share button is tapped and read later in
     * OnItemShareTypeClick and loadshare.
     */
    private String id2;
    /**
     * The most recently tapped item, taken from the adapter's data at the tapped position.
     */
    private BaseEntity entity;
    private String coverurl;
    private String title;
    private String content;

    /**
     * Its ENTITIES list is the adapter's backing data, so converting a response also fills the
     * list being shown.
     */
    private VideoConverter mDataConverterK2;
    private VideoAdapter mAdapterK2;
    private LinearLayoutManager mManager2;
    /**
     * Read from the arguments and sent as "id" in both list requests.
     */
    private String id;


    @BindView(R.id.recyclerView3)
    RecyclerView mRecyclerView3;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page number for load-more. It starts at 2 because loadK2 fetches page 1, is reset to 2
     * on refresh, and is advanced only after a non-empty page arrives.
     */
    private int page = 2;
    /**
     * Blocks overlapping load-more requests. It is cleared in every success and error path of
     * loadData4 and on refresh.
     */
    private boolean isLoading = false;

    /**
     * Stores the id in the fragment arguments, which onBindView reads back.
     */
    public static VideoFragment create(String id) {
        final Bundle args = new Bundle();
        args.putString("id", id);
        final VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Object setLayout() {
        return R.layout.fragment_article;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {


        final Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, id stays null and the requests send a null id.
            id = bundle.getString("id");

        }


        // The adapter must exist before loadK2 runs, because loadK2's callbacks use it.
        initRecyclerViewK2();
        loadK2();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // loadK2 returns before its response arrives; page is reset to 2 here so that the
                // next load-more asks for the page after the first.
                loadK2();
                page = 2;
                isLoading = false;
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A load-more is started only when none is in flight; the flag is cleared by
                // loadData4's callbacks.
                if (!isLoading) {
                    isLoading = true;
                    loadData4(page);
                }
            }
        });

    }

    private void initRecyclerViewK2() {
        mRecyclerView3.setNestedScrollingEnabled(false);
        mManager2 = new LinearLayoutManager(getActivity());
        mRecyclerView3.setLayoutManager(mManager2);
        mDataConverterK2 = new VideoConverter();
        // The adapter is given the converter's own list, so later convert calls change the
        // adapter's data directly.
        mAdapterK2 = new VideoAdapter(R.layout.video_item_adapter, mDataConverterK2.ENTITIES);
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

    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

        // If position is outside the data, the exception is swallowed and entity keeps whatever
        // value it held before.
        try {
            entity = mAdapterK2.getData().get(position);
        } catch (Exception e) {

        }


        // The tv_comment, li and ib_comment cases all open the detail screen the same way, passing
        // the item id and type "13".
        switch (view.getId()) {
            case R.id.tv_comment:
                final Intent intent2 = new Intent(getActivity(), VideoDetailActivity.class);
                intent2.putExtra("id", entity.getField("id"));


                intent2.putExtra("type", "13");


                startActivity(intent2);

                break;


            case R.id.li:
                final Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                intent.putExtra("id", entity.getField("id"));


                intent.putExtra("type", "13");


                startActivity(intent);

                break;

            case R.id.cb_praise:
                // Passes the entity and position along, so the like callback updates this row even
                // if the field changes before the response arrives.
                loadData2(entity, position, entity.getField("id"));
                break;

            case R.id.ib_comment:
                final Intent intent3 = new Intent(getActivity(), VideoDetailActivity.class);
                intent3.putExtra("id", entity.getField("id"));


                intent3.putExtra("type", "13");


                startActivity(intent3);

                break;


            case R.id.ib_share:


                // The share menu answers later through OnItemShareTypeClick, so the tapped item's
                // data is kept in fields until then.
                id2 = entity.getField("id");
                coverurl = entity.getField("coverImg");
                title = entity.getField("title");
                content = entity.getField("content");
                ShareMenu.getInstance().showMenuBottom(getActivity(), view, 1, this);

                break;
            default:
                break;
        }
    }


    private void loadK2() {
        // Requests page 1 with 10 rows for this id.
        final WeakHashMap<String, Object> map = new WeakHashMap<String, Object>();
        map.put("id", (id));
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        JSON.toJSONString(map);
        final String mUrl = "/xxgf-api/api/nationaldefense/getDetailVedioList";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)

                .success(new ISuccess() {
                    @Override
                    public void onSuccess(final String response) {

                        try {
                            mAdapterK2.setEmptyView(emptyView);
                            refreshLayout.finishRefresh();
                            // convert only appends to ENTITIES, so the list is cleared first;
                            // otherwise a refresh would add page 1 again after the rows already
                            // shown.
                            mDataConverterK2.clearData();
                            // Any exception, such as a response without "rows", is swallowed and
                            // the adapter is told the list was cleared.
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                        } catch (final Exception e) {
                            mAdapterK2.notifyDataSetChanged();
                        }


                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(final int code, final String msg) {

                        try {
                            // On error the list is left unchanged; only the empty view is set and
                            // the refresh indicator stopped.
                            mAdapterK2.setEmptyView(emptyView);
                            refreshLayout.finishRefresh();
                        } catch (final Exception e) {

                        }

                    }
                })
                .build()
                .get();

    }

    /**
     * Fetches one more page of 10 rows. convert appends to the same ENTITIES list without clearing
     * it, so setNewData receives all rows so far; for example, 10 rows from page 1 plus 10 from
     * page 2 gives 20.
     */
    private void loadData4(final int pages) {


        final WeakHashMap<String, Object> map = new WeakHashMap<String, Object>();
        final String url = "/xxgf-api/api/nationaldefense/getDetailVedioList";
        map.put("id", id);
        map.put("pageSize", 10);
        map.put("pageNum", pages);
        JSON.toJSONString(map);

        RestClient.builder()
                .url(url)
                .header(AccountUtil.getToken())
                .params(map)

                .loader(getContext())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(final String response) {


                        // A response without "rows" is handled like an empty page.
                        refreshLayout.finishLoadMore();
                        JSONArray array = JSON.parseObject(response).getJSONArray("rows");


                        if (array != null && array.size() > 0) {
                            isLoading = false;
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                            // page advances only after a non-empty page, so after an empty page
                            // the next load-more asks for the same page again.
                            page++;
                        } else {
                            // isLoading is reset here and in the error handler so later pages can
                            // still be requested.
                            isLoading = false;
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(final int code, final String msg) {
                        // Stops the load-more indicator and clears isLoading without changing the
                        // list or page.
                        refreshLayout.finishLoadMore();
                        isLoading = false;


                    }
                })
                .build()
                .get();


    }


    /**
     * Sends the like request for one item as serviceId with type 13. The response body is ignored;
     * on success the local isLike flag is flipped and only that row is redrawn.
     */
    private void loadData2(final BaseEntity entity, final int position, final String id) {
        final WeakHashMap<String, Object> params = new WeakHashMap<String, Object>();

        params.put("serviceId", id);
        params.put("type", 13);


        final String url = "/xxgf-api/homepage/like";
        JSON.toJSONString(params);
        //加上token
        RestClient.builder()
                .url(url)
                .header(AccountUtil.getToken())
                .params(params)
                .loader(getActivity())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(final String response) {

                        // Any value other than "0" counts as liked. For example, "0" becomes "1"
                        // with a success toast, and "1" becomes "0" with a cancel toast.
                        if (entity.getField("isLike").equals("0")) {
                            entity.setField("isLike", "1");

                            mAdapterK2.notifyItemChanged(position);
                            ToastUtils.showText(getActivity(), "点赞成功");

                        } else {
                            entity.setField("isLike", "0");

                            mAdapterK2.notifyItemChanged(position);
                            ToastUtils.showText(getActivity(), "取消点赞");

                        }



                    }
                })

                .error(new IError() {
                    // Errors are ignored, so isLike and the row stay unchanged.
                    @Override
                    public void onError(final int code, final String msg) {


                    }
                })
                .build()
                .get();
    }

    /**
     * position is the choice made in the share menu and is passed on to ShareService. The link and
     * texts come from the item remembered when the share button was tapped.
     */
    @Override
    public void OnItemShareTypeClick(final int position) {
        // An item may lack "content"; then the shared text is empty.
        ShareService.sharePup(getActivity(), title, position, "http://web.sharehost.example/share#/nationalVideoDetail?id=" + id2, coverurl, content == null ? "" : Jsoup.parse(content).text());
        // The share is reported to the server only when a token exists.
        if (!TextUtils.isEmpty(AccountUtil.getToken())) {
            loadshare();
        }
    }


    /**
     * Posts the shared item's id as videoid; both the response and any error are ignored.
     */
    private void loadshare() {
        final WeakHashMap<String, Object> map = new WeakHashMap<String, Object>();
        final String url = "/xxgf-api/videoHot/shareVideo";
        map.put("videoid", id2);
        JSON.toJSONString(map);
        RestClient.builder()
                .url(url)
                .header(AccountUtil.getToken())
                .params(map)
                .loader(getContext())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(final String response) {


                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(final int code, final String msg) {

                    }
                })
                .build()
                .post();


    }

}
