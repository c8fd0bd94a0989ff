/*
 * Shows a paged list of ArmyCollectList items under a header that holds a banner and a four-column
 * category grid, and lets the user filter the list by tapping a category. On the first page,
 * initData asks MainPresenter07 for the banner and, once per instance, for the categories. The
 * presenter answers through setBannerList and setCategoryList. A tap stores category_id and
 * isRecommend, which setParams sends with every page request, and refresh then reloads the list.
 * NewsEvent types -1 and 1 also trigger a reload.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.melvirio.aframework.presenter.PullToRefreshPresenter;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.CollectCategoryListAdapter;
import cn.melvirio.garmerix.bean.ArmyCollectList;
import cn.melvirio.garmerix.bean.BannerList;
import cn.melvirio.garmerix.bean.CollectCategoryList;
import cn.melvirio.garmerix.event.NewsEvent;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.presenter.MainPresenter07;
import cn.melvirio.garmerix.ui.first.FirstFragment;
import cn.melvirio.garmerix.view.MainView07;
import cn.melvirio.garmerix.widget.BannerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainFragment07 extends ArmyCollectListFragment implements MainView07 {

    protected View headerView;
    protected RecyclerView rv_category;
    protected BannerView mBannerView;

    private List<CollectCategoryList> categoryList;
    private CollectCategoryListAdapter categoryListAdapter;

    /**
     * Filter state read by setParams. Both start empty, so the first load is unfiltered, and after
     * a tap at most one of them is non-empty.
     */
    private String category_id = "";
    private String isRecommend = "";

    @Override
    public String setUrl() {
        return "http://app-server.example/jeesite/app/xxgf/jpsc/list";
    }

    @Override
    public Map<String, String> setParams() {
        // The map is rebuilt for each request, so pageNo follows the current pageindex and the
        // filter fields hold the latest tap.
        Map<String, String> map = API.getUserTokenMap();
        map.put("pageNo", "" + pageindex);
        map.put("pageSize", "10");
        map.put("title", FirstFragment.key);
        map.put("type", category_id);
        map.put("isRecommend", isRecommend);
        return map;
    }

    @Subscribe
    public void updateNewsEvent(NewsEvent event) {
        switch (event.type) {
            case -1:
                refresh();
                break;
            case 1:
                refresh();
                break;
        }
    }

    @Override
    public void initHeaderView(BaseQuickAdapter<ArmyCollectList, BaseViewHolder> adapter) {
        // Drops any earlier header so that a repeated call does not stack two headers on the
        // adapter.
        if (headerView != null) {
            adapter.removeHeaderView(headerView);
            headerView = null;
        }
        headerView = View.inflate(mActivity, R.layout.fragment_main_07_header, null);
        mBannerView = headerView.findViewById(R.id.mBannerView);
        rv_category = headerView.findViewById(R.id.rv_category);
        rv_category.setLayoutManager(new GridLayoutManager(mActivity, 4));
        adapter.addHeaderView(headerView);
    }

    @Override
    public PullToRefreshPresenter initPresenter() {
        return new MainPresenter07();
    }

    @Override
    public void initData() {
        // Header data is fetched only with the first page, so loading more pages does not refetch
        // the banner or the categories.
        if (pageindex == 1) {
            ((MainPresenter07) mPresenter).getBannerList(6);
            getCategoryList();
        }
        super.initData();
    }

    @Override
    public void setBannerList(List<BannerList> datas) {
        // This is null until initHeaderView has inflated the header, and banner data arriving
        // before then is dropped.
        if (mBannerView != null) {
            mBannerView.setBannerList(datas);
        }
    }

    private void getCategoryList() {
        // The body runs only while categoryList is null, so the two local entries are added and
        // the request is sent once. Later refreshes keep the same list.
        if (categoryList == null) {
            categoryList = new ArrayList<>();
            categoryList.add(new CollectCategoryList("", "全部"));
            categoryList.add(new CollectCategoryList("-1", "推荐"));
            ((MainPresenter07) mPresenter).getCategoryList();
        }
    }

    @Override
    public void setCategoryList(List<CollectCategoryList> datas) {
        // Server categories are appended after the two local entries, so the first server category
        // sits at position 2.
        this.categoryList.addAll(datas);
        categoryListAdapter = new CollectCategoryListAdapter(0, categoryList);
        categoryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                categoryListAdapter.setIndex(position);
                CollectCategoryList item = categoryList.get(position);
                // The value "-1" marks the recommended entry, which clears the category and sets
                // isRecommend to "1". Any other entry, e.g. one with value "3", sends type "3"
                // with isRecommend empty. The first entry's empty value clears both filters.
                if(TextUtils.equals(item.value,"-1")){
                    category_id="";
                    isRecommend="1";
                }else{
                    category_id = item.value;
                    isRecommend="";
                }
                refresh();
            }
        });
        rv_category.setAdapter(categoryListAdapter);
    }
}
