/*
 * Hosts a banner above two tabs, each backed by its own list fragment in a ViewPager. initData
 * asks BannerPresenter for banners, which arrive through setBannerList, and builds the tabs in the
 * same call. The views found in initView must exist before initData runs, because initFragment
 * uses the pager and tab layout directly.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melvirio.aframework.adapter.ZmPagerAdapter;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseFragment;
import cn.melvirio.garmerix.bean.BannerList;
import cn.melvirio.garmerix.presenter.BannerPresenter;
import cn.melvirio.garmerix.view.IBannerView;
import cn.melvirio.garmerix.widget.BannerView;

import java.util.ArrayList;
import java.util.List;

public class MainFragment05 extends BaseFragment<BannerPresenter> implements IBannerView {

	protected BannerView mBannerView;
	protected TabLayout tabLayout;
	protected ViewPager viewPager;
	
	private List<Fragment> listFragment;// 存放 Fragment 的集合

	@Override
	public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_main_05, null);
	}

	@Override
	public void initView(View view) {
		mBannerView = (BannerView) view.findViewById(R.id.mBannerView);
		tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
	}

	@Override
	public BannerPresenter initPresenter() {
		return new BannerPresenter();
	}

	@Override
	public void onAttachView() {
		mPresenter.onAttach(this);
	}

	@Override
	public void initData() {
		// The banner request and the tab setup are independent of each other. The banner fills in
		// later through setBannerList, after the tabs are already in place.
		mPresenter.getBannerList(5);
		initFragment();
	}

	private void initFragment() {
		List<String> listTitle = new ArrayList<>();
		listTitle.add("征兵资讯");
		listTitle.add("电话咨询");

		// Titles and fragments are paired by index, so the first title labels the news list and
		// the second labels the phone list.
		listFragment = new ArrayList<>();
		listFragment.add(new JoinArmyNewsListFragment());
		listFragment.add(new JoinArmyPhoneListFragment());
		viewPager.setAdapter(new ZmPagerAdapter(mFragmentManager, listFragment, listTitle));
		// Runs after the pager has its adapter, so the tabs are created from that adapter's page
		// titles.
		tabLayout.setupWithViewPager(viewPager);
		// The indicator is adjusted inside post, so it runs after the tabs have been laid out and
		// measured.
		tabLayout.post(new Runnable() {

			@Override
			public void run() {
				AtyUtils.setTabLayoutIndicator(tabLayout, 12, 12);
			}
		});
	}

	@Override
	public void setBannerList(List<BannerList> datas) {
		if (mBannerView != null) {
			mBannerView.setBannerList(datas);
		}
	}

	@Override
	public void onSuccessResponse(String method) {
		
	}

	@Override
	public void onFailedResponse(String method) {

	}

}
