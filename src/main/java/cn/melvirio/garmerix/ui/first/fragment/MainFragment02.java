/*
 * Shows a paged list of recommended courses under a header that holds a banner and a swipeable
 * grid of course categories. The base list fragment drives paging and calls setUrl and setParams
 * for each page. On the first page, initData also asks MainPresenter02 for banners and categories,
 * which come back through setBannerList and setCategoryList. The category pager and its row of dot
 * indicators are built once and stay in step through a page-change listener. An event with type -1
 * reloads everything from the first page.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melvirio.aframework.adapter.ZmViewAdapter;
import cn.melvirio.aframework.presenter.PullToRefreshPresenter;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.widget.noscroll.NoScrollRecyclerView;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.CourseCategoryListAdapter;
import cn.melvirio.garmerix.bean.BannerList;
import cn.melvirio.garmerix.bean.CourseCategoryList;
import cn.melvirio.garmerix.bean.CourseList;
import cn.melvirio.garmerix.event.NewsEvent;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.presenter.MainPresenter02;
import cn.melvirio.garmerix.ui.first.FirstFragment;
import cn.melvirio.garmerix.view.MainView02;
import cn.melvirio.garmerix.widget.BannerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Header views are rebuilt by initHeaderView, and the category callbacks write into them, so they
 * are null until the adapter asks for a header.
 */
public class MainFragment02 extends CourseListFragment implements MainView02 {

	protected View headerView;
	protected BannerView mBannerView;
	protected ViewPager mViewPager;
	protected LinearLayout mLinearLayout;

	@Override
	protected int initLayoutResId() {
		return R.layout.item_course_list_grid;
	}

	@Override
	public String setUrl() {
		return "http://app.server.example/jeesite/app/xxgf/jsll/list";
	}

	@Override
	public Map<String, String> setParams() {
		// Starts from the token map and adds paging plus the search key shared through
		// FirstFragment.key, so every page is filtered by the current search text.
		Map<String, String> params = API.getUserTokenMap();
		params.put("pageNo", pageindex + "");
		params.put("pageSize", "10");
		params.put("title", FirstFragment.key);
		params.put("isRecommend", "1");
		return params;
	}

	@Subscribe
	public void updateNewsEvent(NewsEvent event) {
		switch (event.type) {
		case -1:
			refresh();
			break;
		}
	}

	@Override
	public void initHeaderView(BaseQuickAdapter<CourseList, BaseViewHolder> adapter) {
		// Removes any earlier header first, so a second call replaces the header instead of
		// stacking a duplicate above the list.
		if (headerView != null) {
			adapter.removeHeaderView(headerView);
			headerView = null;
		}
		headerView = View.inflate(mActivity, R.layout.fragment_main_02_header, null);
		mBannerView = headerView.findViewById(R.id.mBannerView);
		mViewPager = headerView.findViewById(R.id.mViewPager);
		mLinearLayout = headerView.findViewById(R.id.mLinearLayout);
		adapter.addHeaderView(headerView);
	}

	@Override
	public PullToRefreshPresenter initPresenter() {
		return new MainPresenter02();
	}

	@Override
	public void initData() {
		// Banners and categories are fetched only for the first page, so loading more pages does
		// not fetch the header data again; the list request itself always goes through super.
		if (pageindex == 1) {
			((MainPresenter02) mPresenter).getBannerList(2);
			((MainPresenter02) mPresenter).getCategoryList();
		}
		super.initData();
	}

	@Override
	public void setBannerList(List<BannerList> datas) {
		if (mBannerView != null) {
			mBannerView.setBannerList(datas);
		}
	}

	@Override
	public void setCategoryList(List<CourseCategoryList> datas) {
		// A non-empty dot row means the pager was already built, so later callbacks leave it
		// alone. Null or empty data leaves the header section empty.
		if (mLinearLayout.getChildCount() > 0 || datas == null || datas.size() <= 0) {
			return;
		}
		// Each sublist from splitList becomes one pager page, shown as a 3-column grid. For
		// example, sublists of 6, 6 and 2 give three pages and three dots, and the last page fills
		// only its first row.
		List<List<CourseCategoryList>> list = AtyUtils.splitList(datas, 6);
		List<View> viewList = new ArrayList<>();
		mLinearLayout.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			RecyclerView recyclerView = new NoScrollRecyclerView(mActivity);
			recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
			recyclerView.setAdapter(new CourseCategoryListAdapter(0, list.get(i)));
			viewList.add(recyclerView);

			ImageView imageView = new ImageView(mActivity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The 8dp left margin spaces the dots apart. The first dot starts highlighted because
			// the pager opens on page 0.
			params.setMargins(AtyUtils.dip2px(mActivity, 8), 0, 0, 0);
			imageView.setImageResource(i == 0 ? R.drawable.point_aaaaaa : R.drawable.point_e6e6e6);
			mLinearLayout.addView(imageView, params);
		}
		ZmViewAdapter viewAdapter = new ZmViewAdapter(viewList);
		mViewPager.setAdapter(viewAdapter);
		// The listener is added only on the single pass that builds the pager, so it is never
		// registered twice.
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Repaints every dot so only the one at the selected position is highlighted. This
				// relies on the row holding only the ImageView dots added above, in page order.
				for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
					ImageView imageView = (ImageView) mLinearLayout.getChildAt(i);
					imageView.setImageResource(i == position ? R.drawable.point_aaaaaa : R.drawable.point_e6e6e6);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

}
