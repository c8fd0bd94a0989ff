/*
 * Shows a paged list of items for the id this fragment is created with, fetched from the
 * getDetailDynamicList endpoint, and handles taps inside each row. onBindView reads the id,
 * connects the RecyclerView to an adapter that starts from the converter's ENTITIES list, loads
 * page 1, and registers pull-to-refresh and load-more listeners. Those listeners share paging
 * state through the page and isLoading fields. A row tap can open DefenseDetailActivity, send a
 * like request or open an ad link. A share tap instead stores the row's id, cover, title and
 * content in fields and shows ShareMenu, whose later OnItemShareTypeClick callback reads those
 * fields to share and report the share.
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

import butterknife.BindView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;
import cn.melvirio.garmerix.widget.ShareMenu;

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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ArticleFragment extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener, ShareMenu.OnitemShareType {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView3)
    RecyclerView mRecyclerView3;
    private LinearLayoutManager mManager2;
    private DefenseConverter mDataConverterK2;

    /**
     * Next page number to request on load-more. loadK2 fetches page 1, so this starts at 2, goes
     * back to 2 on refresh, and rises by one only after a non-empty page arrives.
     */
    private int page = 2;
    private String id;
    private BaseEntity entity;
    private ArticleAdapter mAdapterK2;
    /**
     * shareId, coverurl, title and content hold the row whose share button was tapped last.
     * onItemChildClick sets them, and OnItemShareTypeClick and loadshare read them later.
     */
    private String shareId = "";
    private String coverurl;

    private String title;
    private String content;
    private LinearLayoutManager manager;
    /**
     * Set before a load-more request and cleared when it answers, so repeated load-more events
     * don't send overlapping requests for the same page.
     */
    private boolean isLoading = false;

    /**
     * 用这样的方法创建Fragment
     */
    public static ArticleFragment create(String id) {
//        使用Bundle传递数据
        final Bundle args = new Bundle();
        // onBindView reads this key back into the id field, which both list requests send.
        args.putString("id", id);
        final ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Object setLayout() {
        return R.layout.fragment_article;
    }


    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        initRecyclerViewK2();
        loadK2();
        // Refresh reloads page 1 through loadK2 and sets page back to 2, so the next load-more
        // continues from the second page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadK2();
                page = 2;
                isLoading = false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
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
        mDataConverterK2 = new DefenseConverter();
        // The adapter starts from the converter's ENTITIES list.
        mAdapterK2 = new ArticleAdapter(R.layout.defense_item, mDataConverterK2.ENTITIES);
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

        try {
            // If the position lookup throws, entity keeps the row from the previous tap.
            entity = mAdapterK2.getData().get(position);
        } catch (Exception E) {

        }
        switch (view.getId()) {
            case R.id.lin_top:
                // The top area and the comment count both open DefenseDetailActivity with the row
                // id and the fixed type "14", the same type used for likes and share links.
                Intent intent = new Intent(getActivity(), DefenseDetailActivity.class);
                intent.putExtra("id", entity.getField("id"));
                intent.putExtra("type", "14");
                startActivity(intent);
                break;
            case R.id.share:

                // These are stored in fields because the share itself happens later, when
                // ShareMenu calls OnItemShareTypeClick.
                shareId = entity.getField("id");
                coverurl = entity.getField("coverImg");
                title = entity.getField("title");
                content = entity.getField("content");

                ShareMenu.getInstance().showMenuBottom(getActivity(), view, 1, this
                );

                break;
            case R.id.tv_comment:
                Intent intent2 = new Intent(getActivity(), DefenseDetailActivity.class);
                intent2.putExtra("id", entity.getField("id"));
                intent2.putExtra("type", "14");
                startActivity(intent2);
                break;
            case R.id.tv_praise:
                // position is passed along so the like callback can redraw just this row.
                loadData2(entity, position, entity.getField("id"));
                break;
            case R.id.lin_ad:
                // A row with no adconnection does nothing, and a link that fails to parse or open
                // is ignored.
                if (!TextUtils.isEmpty(entity.getField("adconnection"))) {
                    try {
                        Uri uri = Uri.parse(entity.getField("adconnection"));
                        Intent intent3 = new Intent(Intent.ACTION_VIEW,
                                uri);
                        startActivity(intent3);
                    } catch (Exception e) {

                    }
                }
                break;
        }
    }

    private void loadK2() {

        // Requests page 1 with 10 rows and replaces the list. clearData runs before convert here,
        // unlike in loadData4, because this response starts the list over.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("id", id);
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        JSON.toJSONString(map);
        String mUrl = "/xxgf-api/api/nationaldefense/getDetailDynamicList";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // The empty view is set on both success and error, so an empty or
                            // failed first load shows it instead of a blank list.
                            mAdapterK2.setEmptyView(emptyView);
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
                        try {
                            mAdapterK2.setEmptyView(emptyView);

                            refreshLayout.finishRefresh();
                        } catch (Exception e) {

                        }
                    }
                })
                .build()
                .get();
    }

    private void loadData4(int pageNum) {


        // Fetches a later page of 10 rows for load-more. The page number comes from the page field
        // through onLoadMore.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        String url = "/xxgf-api/api/nationaldefense/getDetailDynamicList";

        map.put("id", id);
        map.put("pageSize", 10);
        map.put("pageNum", pageNum);
        JSON.toJSONString(map);
        RestClient.builder()
                .url(url)
                .header(AccountUtil.getToken())
                .params(map)
                .loader(getContext())
                .success(new ISuccess() {

                    @Override
                    public void onSuccess(String response) {
                        // finishLoadMore runs and isLoading is cleared before the body is parsed.
                        refreshLayout.finishLoadMore();
                        isLoading = false;

                        JSONObject object = JSON.parseObject(response);
                        JSONArray rows1 = object.getJSONArray("rows");
                        // A response without a "rows" array is handled like an empty page. An
                        // empty page leaves page unchanged, so the next load-more asks for the
                        // same page again.
                        if (rows1 != null && rows1.size() > 0) {
                            isLoading = false;
                            // The converter is not cleared here before this page is converted and
                            // passed to setNewData.
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                            // For example, once page 2 arrives, page becomes 3.
                            page = page + 1;
                        } else {
                            isLoading = false;
                        }


                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        refreshLayout.finishLoadMore();
                        // A failed page leaves page unchanged, so the next load-more retries it.
                        isLoading = false;
                    }
                })
                .build()
                .get();
    }

    private void loadData2(BaseEntity entity, int position, String id) {

        // Sends a like request for the row with serviceId and type 14, then flips the row's isLike
        // locally instead of reloading the list.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("serviceId", id);
        map.put("type", 14);
        JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/homepage/like")
                .header(AccountUtil.getToken())
                .params(map)
                .loader(getActivity())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {


                        // isLike toggles in pairs: "0" and "2" swap, as do "1" and "3". For
                        // example, a row at "0" becomes "2" after one tap and "0" again after the
                        // next. Any other value is left as it is, and the row is not redrawn.
                        if (entity.getField("isLike").equals("0")) {
                            entity.setField("isLike", "2");
                            mAdapterK2.notifyItemChanged(position);
                        } else if (entity.getField("isLike").equals("2")) {
                            entity.setField("isLike", "0");
                            mAdapterK2.notifyItemChanged(position);
                        } else if (entity.getField("isLike").equals("1")) {
                            entity.setField("isLike", "3");
                            mAdapterK2.notifyItemChanged(position);
                        } else if (entity.getField("isLike").equals("3")) {
                            entity.setField("isLike", "1");
                            mAdapterK2.notifyItemChanged(position);
                        }

                    }
                }).error(new IError() {
            // On failure isLike is not changed, so the row keeps its old state.
            @Override
            public void onError(int code, String message) {

            }

        })
                .build()
                .get();
    }



    @Override
    public void OnItemShareTypeClick(int position) {
        // The share link carries the stored row id with type 14, matching the type sent to the
        // detail screen.
        String s = "http://web.app-share.example/share#/newDetail?id=" + shareId + "&type=14";
        // content may hold HTML; only its plain text is passed as the share description.
        // content comes from the last item whose share button was pressed; a missing one is
        // shared as empty text.
        Document doc = Jsoup.parse(content == null ? "" : content);
        String text = doc.text();
        // position is the share option picked in ShareMenu and is passed to ShareService
        // unchanged.
        ShareService.sharePup(getActivity(), title, position, s, coverurl, text);


        // The share is reported to the server only when a token is present.
        if (!com.alibaba.android.arouter.utils.TextUtils.isEmpty(AccountUtil.getToken())) {
            loadshare();
        }

    }


    private void loadshare() {


        // Posts the shared row id as videoid to the share endpoint. Both outcomes are ignored, so
        // a failed report has no effect on the share already shown.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        String url = "/xxgf-api/videoHot/shareVideo";
        map.put("videoid", shareId);
        JSON.toJSONString(map);
        RestClient.builder()
                .url(url)
                .header(AccountUtil.getToken())
                .params(map)
                .loader(getContext())
                .success(new ISuccess() {

                    @Override
                    public void onSuccess(String response) {


                    }


                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {

                    }

                })
                .build()
                .post();


    }

}
