/*
 * Shows a paged list of defense posts fetched from getDynamicList, with pull-to-refresh reloading
 * page 1 and load-more fetching the page held in `page`. `onBindView` registers the fragment on
 * EventBus and `onDestroyView` unregisters it, so the login event reloads the list only while the
 * view exists. Taps on row children go through `onItemChildClick`, which either opens another
 * screen or starts a like, follow or share request. A successful like or follow request then edits
 * the tapped row's entity and redraws only that row. Share data is copied into fields when the
 * share button is tapped and read back when the share menu calls `OnItemShareTypeClick`.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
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
import com.garmeRix.baselibrary.entity.LoginMessage;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jsoup.Jsoup;

public class DefenseFragment extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener, ShareMenu.OnitemShareType {
    public static DefenseFragment create() {
        return new DefenseFragment();
    }

    @BindView(R.id.re_banner)
    RelativeLayout re_banner;
    @BindView(R.id.recyclerView3)
    RecyclerView mRecyclerView3;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Tapping the banner opens GuofangActivity; the click is wired by the generated view binding.
     */
    @OnClick(R.id.re_banner)
    void OnClick(){
        Intent intent=new Intent(getActivity(), GuofangActivity.class);
        startActivity(intent);
    }
    private DefenseConverter mDataConverterK2;
    private DefenseAdapter mAdapterK2;
    private LinearLayoutManager manager;
    private LinearLayoutManager mManager2;

    @Override
    public Object setLayout() {
        return R.layout.fragment_defense;
    }

    /**
     * Next page for load-more; it starts at 2 because `loadK2` always fetches page 1, and it only
     * advances after a non-empty page arrives.
     */
    private int page = 2;
    /**
     * Guards load-more so a second pull cannot start a request while one is in flight; each
     * success and error path of `loadData4` clears it.
     */
    private boolean isLoading = false;
    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        EventBus.getDefault().register(this);
        initRecyclerViewK2();
        loadK2();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is closed at once, and `loadK2` closes it again when its
                // response arrives.
                refreshLayout.finishRefresh();
                loadK2();
                // Paging restarts after a refresh, so the next load-more asks for page 2 again.
                page = 2;
                isLoading = false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshLayout.finishLoadMore();
                if (!isLoading){
                    isLoading = true;
                    loadData4(page);
                }
            }
        });
    }
    private void initRecyclerViewK2() {
        // Nested scrolling is off, so the list does not take scroll events from an enclosing
        // scrolling parent.
        mRecyclerView3.setNestedScrollingEnabled(false);
        mManager2 = new LinearLayoutManager(getActivity());
        mRecyclerView3.setLayoutManager(mManager2);
        mDataConverterK2 = new DefenseConverter();
        // The adapter starts on the converter's ENTITIES list; later loads hand it the list
        // returned by `convert()` through `setNewData`.
        mAdapterK2 = new DefenseAdapter(R.layout.defense_item, mDataConverterK2.ENTITIES);
        mRecyclerView3.setAdapter(mAdapterK2);
        mAdapterK2.setOnItemChildClickListener(this);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView3;
    }

    @Override
    public void emptyLoadData() {

    }

    /**
     * Last tapped row's entity; each branch below reads its fields for that one tap.
     */
    private BaseEntity entity;
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's entity is looked up by adapter position, so `position` must index the
        // adapter's current data.
        entity = mAdapterK2.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_praise:
                // Toggles the like on this post; `loadData2` updates the row when the server
                // accepts.
                loadData2(entity, position, entity.getField("id"));
                break;
            case R.id.head_image:
                Intent intent=new Intent(getActivity(), GuofangInfoActivity.class);
                intent.putExtra("id",entity.getField("nationaldefenseId"));
                intent.putExtra("type",entity.getField("isAttention"));
                // Request code 3 lets the info screen return a result to this fragment.
                startActivityForResult(intent,3);
                break;
            case R.id.cb_follow:
                // Following needs a login; without one the user is sent to RegisterActivity and no
                // request is made.
                if (isLogin()) {
                    loadBan(entity, position, entity.getField("nationaldefenseId"));
                } else {
                    Intent intent1 = new Intent(getActivity(), RegisterActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.share:
                // The share menu callback only reports the chosen channel, so the post's data is
                // kept in fields for `OnItemShareTypeClick`.
                id = entity.getField("id");
                title = entity.getField("title");
                coverurl = entity.getField("coverImg");
                content = entity.getField("content");
                ShareMenu.getInstance().showMenuBottom(getActivity(), view, 1, this);
                break;
            // The row body and the comment button both open DefenseDetailActivity with the same id
            // and type "14".
            case R.id.lin_top:
                Intent intent3 = new Intent(getActivity(), DefenseDetailActivity.class);
                intent3.putExtra("id", entity.getField("id"));
                intent3.putExtra("type", "14");
                startActivity(intent3);
                break;
            case R.id.tv_comment:
                Intent intent4 = new Intent(getActivity(), DefenseDetailActivity.class);
                intent4.putExtra("id", entity.getField("id"));
                intent4.putExtra("type", "14");
                startActivity(intent4);
                break;
        }
    }

    private String id;
    private String title;
    private String coverurl;
    private String content;
    private Bean2 bean2;
    @Subscribe
    public void loginEvent(LoginMessage message) {
        // Only "loginSuccess" is handled: the list is reloaded from page 1 with the paging state
        // reset, so data depending on the new token is shown; other messages are ignored.
        switch (message.loginMes) {
            case "loginSuccess":
                loadK2();
                page =2;
                isLoading=false;
                break;
        }
    }
    /**
     * Fetches page 1 with 10 items and replaces the whole list.
     */
    private void loadK2() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        JSON.toJSONString(map);
        String mUrl = "/xxgf-api/api/nationaldefense/getDynamicList";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            refreshLayout.finishRefresh();
                            // The converter is emptied before parsing, so the adapter gets only
                            // the fresh first page.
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
                            refreshLayout.finishRefresh();
                        } catch (Exception e) {

                        }
                    }
                })
                .build()
                .get();
    }

    /**
     * Fetches one further page of 10 items; for example, the first load-more sends pageNum 2 and,
     * if rows come back, `page` becomes 3.
     */
    private void loadData4(int pages) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        String url = "/xxgf-api/api/nationaldefense/getDynamicList";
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
                    public void onSuccess(String response) {
                        try {
                            refreshLayout.finishLoadMore();
                            // A response without "rows" is handled like an empty page.
                            JSONArray jsonArray = JSON.parseObject(response).getJSONArray("rows");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                isLoading = false;
                                // The converter is not cleared here, unlike in `loadK2`, and the
                                // adapter gets whatever list `convert()` returns.
                                mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                                page++;
                            } else {
                                // An empty page leaves `page` unchanged, so a later pull asks for
                                // the same page again.
                                isLoading=false;
                            }
                        } catch (Exception e) {
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        isLoading = false;
                        try {
                            refreshLayout.finishLoadMore();
                        } catch (Exception e) {
                        }
                    }
                })
                .build()
                .get();
    }
    /**
     * POSTs a follow for the given defense id and, on success, marks the row as followed and
     * redraws it; errors are ignored.
     */
    private void loadBan(BaseEntity entity, int position, String id) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("nationaldefenseId", id);
        JSON.toJSONString(map);
        String mUrl = "/xxgf-api/api/nationaldefense/nationaldefenseAttention";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The row is always set to "1"; this request does not toggle the follow
                        // state off.
                        entity.setField("isAttention", "1");
                        mAdapterK2.notifyItemChanged(position);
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
    /**
     * Sends the like request for the post id, with type 14, and on success flips the row's isLike
     * state locally instead of reloading it.
     */
    private void loadData2(BaseEntity entity, int position, String id) {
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
                        // "0" and "1" are the server's values, while "2" and "3" mark a local
                        // toggle from them, so a second tap returns to the server's value: 0
                        // becomes 2 and back to 0, 1 becomes 3 and back to 1. Any other value
                        // leaves the row unchanged.
                        if (entity.getField("isLike").equals("0")) {//有数据没点赞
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
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {

                    }
                })
                .build()
                .get();
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        // The share link embeds the stored post id with type=14; the HTML content is reduced to
        // plain text by Jsoup, and a null content shares as empty text.
        ShareService.sharePup(getActivity(), title, position, "http://web.newsportal.example/share#/newDetail?id=" + id + "&type=14", coverurl, Jsoup.parse(content == null ? "" : content).text());
        // The share is only reported to the server when a login token is present.
        if (!TextUtils.isEmpty(AccountUtil.getToken())) {
            loadshare();
        }
    }

    /**
     * Reports the share by POSTing the stored post id as "videoid"; the response and errors are
     * ignored.
     */
    private void loadshare() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        String url = "/xxgf-api/videoHot/shareVideo";
        map.put("videoid", id);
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
