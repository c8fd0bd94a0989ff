/*
 * Shows one of two paged lists, selected by `page`: the user's own publications when `page` is 1,
 * and otherwise their collections. `type` picks which category endpoint or server type is used.
 * The base recycler fragment pulls the URL, parameters and parsed rows through the overrides here.
 * A bottom bar offers select-all and delete, and is shown only while `MyCollectActivity.isEdited`
 * is set. Selection lives in each item's `isSelected`, and `isSelectedAll` and its icon are kept
 * in step through `setSelectedAll` and `onCollectChanged`. Deleting asks for confirmation, posts
 * the selected ids, then reloads the list.
 */
package cn.melvirio.garmerix.ui.fifth.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.DefaultHintDialog;
import cn.melvirio.garmerix.widget.ConfirmHintDialogListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.MyCollectAdapter;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.MyCollect;
import cn.melvirio.garmerix.event.CollectEvent;
import cn.melvirio.garmerix.listener.OnCollectChangedListener;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.ui.fifth.activity.MyCollectActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.divider.ListItemDecoration;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

@SuppressLint("ValidFragment")
public class MyCollectFragment extends BaseRecyclerFragment<MyCollect> implements View.OnClickListener, OnCollectChangedListener {

    /**
     * Category index 0–3. It picks the publication endpoints in `setUrl`, is sent as `type + 1`
     * for collections, and is passed to the adapter.
     */
    private int type;
    /**
     * This is a mode switch and not a paging counter; the page number sent to the server is the
     * inherited `pageindex`.
     */
    private int page;// 1-我的发布 其他-我的收藏
    /**
     * Mirrors the select-all icon. It is cleared when a non-empty response arrives and recomputed
     * by `onCollectChanged` after each item toggle.
     */
    private boolean isSelectedAll;
    private TextView tv_selected_all;
    private TextView tv_delete;
    private View bottomView;
    /**
     * Only assigned by `setUrl` in publication mode, so a publication delete relies on `setUrl`
     * having run first. Collection deletes use a fixed endpoint instead.
     */
    private String deleteApiUrl;

    public MyCollectFragment() {

    }

    public MyCollectFragment(int type, int page) {
        this.type = type;
        this.page = page;
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RecyclerView.ItemDecoration initItemDecoration() {
        return new ListItemDecoration(mActivity);
    }

    @Override
    public BaseQuickAdapter<MyCollect, BaseViewHolder> initAdapter() {
        // The adapter receives `page` and `type` so its rows can vary by mode. This fragment
        // registers as its listener so item toggles reach `onCollectChanged`.
        MyCollectAdapter mAdapter = new MyCollectAdapter(0, dataList, page, type);
        mAdapter.setOnCollectChangedListener(this);
        return mAdapter;
    }

    @Override
    public String setUrl() {
        String url = null;
        // Besides returning the list URL, this also stores the matching delete URL as a side
        // effect. A `type` outside 0–3 leaves both `url` and `deleteApiUrl` null.
        if (page == 1) {
            // 获取我的发布列表
            switch (type) {
                case 0:
                    url = "http://www.server.example/jeesite/app/xxgf/userAchievement/myFabu";
                    deleteApiUrl = "http://www.server.example/jeesite/app/xxgf/userAchievement/edit";
                    break;
                case 1:
                    url = "http://www.server.example/jeesite/app/xxgf/jpsc/myFabu";
                    deleteApiUrl = "http://www.server.example/jeesite/app/xxgf/jpsc/edit";
                    break;
                case 2:
                    url = "http://www.server.example/jeesite/app/xxgf/yydb/myFabu";
                    deleteApiUrl = "http://www.server.example/jeesite/app/xxgf/yydb/edit";
                    break;
                case 3:
                    url = "http://www.server.example/jeesite/app/xxgf/jszs/myFabu";
                    deleteApiUrl = "http://www.server.example/jeesite/app/xxgf/jszs/edit";
                    break;
            }
        } else {
            // 获取我的收藏列表
            url = "http://www.server.example/jeesite/app/xxgf/collect/list";
        }
        return url;
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getUserTokenMap();
        params.put("pageNo", pageindex + "");
        params.put("pageSize", "10");
        params.put("xxgfUserId", API.getUserId()); // 获取我的发布和我的收藏列表共用
        if (page != 1) {
            // Collections number their type from 1, so category 0 is sent as "1" and category 3 as
            // "4". Publication requests omit this key because the endpoint already encodes the
            // category.
            params.put("type", (type + 1) + "");
        }
        return params;
    }

    @Override
    public List<MyCollect> filterResponse(String result) {
        AtyUtils.i("我的收藏/发布列表", result);
        if (API.filterJson(result)) {
            List<MyCollect> data = API.parseJson(result, MyCollect.class);
            if (data.size() > 0) {
                // New rows have arrived, so a select-all left on from earlier is switched off.
                // Passing false for `isChanged` resets only the flag and the icon, not the items.
                if (isSelectedAll) {
                    setSelectedAll(false, false);
                }
            }
            // Only category 0 publications get per-item setup through `initIssueType0`; other
            // categories and all collections are returned exactly as parsed.
            if (page == 1) {
                for (MyCollect item : data) {
                    switch (type) {
                        case 0:
                            item.initIssueType0();
                            break;
                        case 1:
                            break;
                        case 2:
                            break;
                        case 3:
                            break;
                    }
                }
            }
            return data;
        }
        // A null return means `filterJson` rejected the response.
        return null;
    }

    @Override
    public void initBottomView() {
        // Drops any bar left from an earlier call so repeated initialisation does not stack two
        // bars in `bottomLayout`.
        if (bottomView != null) {
            bottomLayout.removeView(bottomView);
            bottomView = null;
        }
        bottomView = View.inflate(mActivity, R.layout.fragment_my_collect_bottom, null);
        // Starts with the current edit state, because the bar may be built after the activity has
        // already entered or left edit mode.
        bottomView.setVisibility(MyCollectActivity.isEdited ? View.VISIBLE : View.GONE);
        tv_selected_all = (TextView) bottomView.findViewById(R.id.tv_selected_all);
        tv_selected_all.setOnClickListener(this);
        tv_delete = (TextView) bottomView.findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(this);
        bottomLayout.addView(bottomView);
    }

    @Subscribe
    public void updateCollectEvent(CollectEvent event) {
        // Types 1 and 2 both reload the list. Type -1 only shows or hides the bottom bar to follow
        // `MyCollectActivity.isEdited`. Any other type is ignored.
        switch (event.type) {
            case 1:
                refresh();
                break;
            case 2:
                refresh();
                break;
            case -1:// 管理状态改变式
                if (bottomView != null) {
                    bottomView.setVisibility(MyCollectActivity.isEdited ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // With an empty list neither button does anything, so select-all cannot light its icon
        // over no rows.
        if (dataList.size() == 0) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_selected_all:// 全选取反
                setSelectedAll(!isSelectedAll, true);
                break;
            case R.id.tv_delete:// 删除
                String ids = getDeleteIds();
                if (TextUtils.isEmpty(ids)) {
                    AtyUtils.showShort(mActivity, page == 1 ? "请选择要删除的信息" : "请选择要删除的收藏", false);
                } else {
                    deleteCollection(ids);
                }
                break;
        }
    }

    /**
     * Joins the ids of selected items with "|". For example, selected ids 5 and 9 give "5|9". With
     * nothing selected it returns "", which `onClick` treats as nothing to delete.
     */
    public String getDeleteIds() {
        String ids = "";
        List<MyCollect> temps = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            MyCollect item = dataList.get(i);
            if (item.isSelected) {
                temps.add(item);
            }
        }
        if (temps.size() > 0) {
            for (int i = 0; i < temps.size(); i++) {
                ids += temps.get(i).id + "|";
            }
            // Removes the separator added after the last id.
            if (!TextUtils.isEmpty(ids) && ids.endsWith("|")) {
                ids = ids.substring(0, ids.length() - 1);
            }
        }
        return ids;
    }

    /**
     * The deletion only runs after the user confirms the dialog. The same id string is sent under
     * "ids" for publications and under "collectId" for collections.
     */
    private void deleteCollection(final String ids) {
        DefaultHintDialog dialog = new DefaultHintDialog(mActivity);
        dialog.showHintDialog2(page == 1 ? "确定删除所选发布？" : "确定删除所选收藏？", new ConfirmHintDialogListener() {

            @Override
            public void clickConfirmButton() {
                showLoading(page == 1 ? "正在删除发布..." : "正在删除收藏...");
                Map<String, String> params = API.getUserTokenMap();
                if (page == 1) {
                    // 删除我的发布时接口需要
                    params.put("ids", ids);
                } else {
                    // 删除我的收藏时接口需要
                    params.put("collectId", ids);
                }
                ZmVolley.request(new ZmStringRequest(page == 1 ? deleteApiUrl : "http://www.server.example/jeesite/app/xxgf/collect/editCollect", params,
                        new VolleySuccessListener(MyCollectFragment.this, "删除收藏/发布", 3) {

                            @Override
                            public void onSuccessResponse(String result) {
                                // A successful delete reloads through `onRefresh` rather than
                                // removing rows locally, so the list and selection come back from
                                // the server.
                                onRefresh(refreshLayout);
                            }
                        }, new VolleyErrorListener(MyCollectFragment.this, "删除收藏/发布", page == 1 ? "删除发布失败，请稍后再试！" : "删除收藏失败，请稍后再试！")), REQUEST_TAG);
            }
        });
    }

    /**
     * When `isChanged` is false, only the flag and the icon are updated; this is used when the
     * state is derived from the items. When true, the value is pushed to every item and the
     * adapter redraws.
     */
    public void setSelectedAll(boolean isSelectedAll, boolean isChanged) {
        this.isSelectedAll = isSelectedAll;
        if (tv_selected_all != null) {
            tv_selected_all.setCompoundDrawablesWithIntrinsicBounds(isSelectedAll ? R.drawable.ic_selected : R.drawable.ic_normal, 0, 0, 0);
        }
        if (isChanged) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).isSelected = isSelectedAll;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCollectChanged() {
        // Select-all becomes true only when no item is unselected. An empty list also yields true,
        // because the loop never runs.
        boolean isSelectAll = true;
        for (int i = 0; i < dataList.size(); i++) {
            MyCollect item = dataList.get(i);
            if (!item.isSelected) {
                isSelectAll = false;
                break;
            }
        }
        setSelectedAll(isSelectAll, false);
    }

}
