/*
 * Shows a banner above two tabbed lists. initPresenter supplies the BannerPresenter and
 * onAttachView attaches this fragment to it. initData requests banner list 4 and builds the tabs
 * at once, so the tabs never wait for the banner. The banner arrives later through setBannerList,
 * and both response hooks do nothing.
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
import cn.melvirio.garmerix.ui.second.fragment.SecondFragment1;
import cn.melvirio.garmerix.ui.second.fragment.SecondFragment2;
import cn.melvirio.garmerix.view.IBannerView;
import cn.melvirio.garmerix.widget.BannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 国防教育: the defence education list and the counsellor page, one tab each, under the banner.
 */
public class MainFragment04 extends BaseFragment<BannerPresenter> implements IBannerView {

	protected BannerView mBannerView;
	protected TabLayout tabLayout;
	protected ViewPager viewPager;
	
	/**
	 * Filled in initFragment with the pager's pages, in tab order.
	 */
	private List<Fragment> listFragment;// 存放 Fragment 的集合

	@Override
	public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's XML layout parameters are not resolved
		// against a container.
		return inflater.inflate(R.layout.fragment_main_04, null);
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
		// Asks for banner list 4; the answer comes back through setBannerList.
		mPresenter.getBannerList(4);
		// Runs right after the request starts, not in its callback.
		initFragment();
	}

	private void initFragment() {
		List<String> listTitle = new ArrayList<>();
		listTitle.add("国防教育");
		listTitle.add("国防辅导员");

		listFragment = new ArrayList<>();
		listFragment.add(new SecondFragment1());
		listFragment.add(new SecondFragment2());
		// Titles and fragments pair by index: SecondFragment1 under "国防教育", SecondFragment2 under
		// "国防辅导员".
		viewPager.setAdapter(new ZmPagerAdapter(mFragmentManager, listFragment, listTitle));
		tabLayout.setupWithViewPager(viewPager);
		// Waits until the tab strip is laid out before resizing its indicator.
		tabLayout.post(new Runnable() {

			@Override
			public void run() {
				AtyUtils.setTabLayoutIndicator(tabLayout, 12, 12);
			}
		});
	}

	@Override
	public void setBannerList(List<BannerList> datas) {
		// The answer can arrive when the view is not bound; the update is skipped then.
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
