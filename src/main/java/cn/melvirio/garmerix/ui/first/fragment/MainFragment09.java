/*
 * Shows a paged ExhibitionHallList list with a BannerView as its header, using BannerPresenter. On
 * the first page, initData requests banner list 7 before the base load runs. The presenter's
 * setBannerList callback then fills the header. A NewsEvent of type -1 reloads the list.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.view.View;

import cn.melvirio.aframework.presenter.PullToRefreshPresenter;
import cn.melvirio.garmerix.bean.BannerList;
import cn.melvirio.garmerix.bean.ExhibitionHallList;
import cn.melvirio.garmerix.event.NewsEvent;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.presenter.BannerPresenter;
import cn.melvirio.garmerix.ui.first.FirstFragment;
import cn.melvirio.garmerix.view.IBannerView;
import cn.melvirio.garmerix.widget.BannerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Map;

public class MainFragment09 extends ExhibitionHallListFragment implements IBannerView {

	private View headerView;

	@Override
	public String setUrl() {
		return "http://app-server.example/jeesite/app/xxgf/zg/list";
	}

	@Override
	public Map<String, String> setParams() {
		Map<String, String> map = API.getUserTokenMap();
		map.put("pageNo", "" + pageindex);
		map.put("pageSize", "10");
		map.put("title", FirstFragment.key);
		return map;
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
	public PullToRefreshPresenter initPresenter() {
		return new BannerPresenter();
	}

	@Override
	public void initData() {
		// Only the first page requests the banner, so later pages leave the header as it is.
		if (pageindex == 1) {
			((BannerPresenter) mPresenter).getBannerList(7);
		}
		super.initData();
	}

	@Override
	public void initHeaderView(BaseQuickAdapter<ExhibitionHallList, BaseViewHolder> adapter) {
		// Removes the previous header before adding a fresh BannerView, so repeated calls keep a
		// single header.
		if (headerView != null) {
			adapter.removeHeaderView(headerView);
			headerView = null;
		}
		headerView = new BannerView(mActivity);
		adapter.addHeaderView(headerView);
	}
	
	@Override
	public void setBannerList(List<BannerList> datas) {
		// A null or empty result leaves the current banner unchanged instead of clearing it.
		if (datas != null && datas.size() > 0) {
			if (headerView != null) {
				((BannerView) headerView).setBannerList(datas);
			}
		}
	}
}
