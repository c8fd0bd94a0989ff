/*
 * Hosts four child fragments in a ViewPager with a TabLayout of matching titles. initView must run
 * before initData, because initData uses both views to attach the pager adapter and bind the tabs.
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
import cn.melvirio.garmerix.ui.fourth.fragment.FourthFragment01;
import cn.melvirio.garmerix.ui.fourth.fragment.FourthFragment02;
import cn.melvirio.garmerix.ui.fourth.fragment.FourthFragment03;
import cn.melvirio.garmerix.ui.fourth.fragment.FourthFragment04;

import java.util.ArrayList;
import java.util.List;

public class MainFragment11 extends BaseFragment {

	protected TabLayout tabLayout;
	protected ViewPager viewPager;

	private List<Fragment> listFragment;

	@Override
	public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_main_11, null);
	}

	@Override
	public void initView(View view) {
		tabLayout = view.findViewById(R.id.tabLayout);
		viewPager = view.findViewById(R.id.viewPager);
	}

	@Override
	public void initData() {
		// Titles and fragments are added in the same order, one of each per tab, and both lists go
		// to the same adapter. A new page therefore needs an entry in both lists at the same
		// index.
		List<String> listTitle = new ArrayList<>();
		listTitle.add("大赛须知");
		listTitle.add("大赛动态");
		listTitle.add("选手风采");
		listTitle.add("排行榜");

		listFragment = new ArrayList<>();
		listFragment.add(new FourthFragment01());
		listFragment.add(new FourthFragment02());
		listFragment.add(new FourthFragment03());
		listFragment.add(new FourthFragment04());
		viewPager.setAdapter(new ZmPagerAdapter(mFragmentManager, listFragment, listTitle));
		tabLayout.setupWithViewPager(viewPager);
		// Posted to the view's message queue, so the indicator call runs after setupWithViewPager
		// has created the tabs rather than during this method.
		tabLayout.post(new Runnable() {
			@Override
			public void run() {
				AtyUtils.setTabLayoutIndicator(tabLayout, 12, 12);
			}
		});
	}
}
