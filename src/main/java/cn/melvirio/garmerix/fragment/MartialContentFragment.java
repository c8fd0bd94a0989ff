/*
 * Shows four militia-related child pages in a ViewPager, with a TabLayout whose labels come from
 * names. initView finds the pager and the tabs. doDoes then fills names and fragments in the same
 * order and wires up the adapter and the tabs. doDoes therefore depends on initView having run
 * first.
 */
package cn.melvirio.garmerix.fragment;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.martial.AlwaysArmsFragment;
import cn.melvirio.garmerix.fragment.martial.JoinArmyFragment;
import cn.melvirio.garmerix.fragment.martial.MilitiaCardFragment;
import cn.melvirio.garmerix.fragment.martial.MilitiaMienFragment;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 民兵
 */
public class MartialContentFragment extends BaseFragment {
    private TabLayout tabLayout;
    private List<String> names;
    private ViewPager viewPager;
    private List<Fragment> fragments;

    @Override
    public int LayoutView() {
        return R.layout.martial_content_fragment;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
    }

    @Override
    protected void doDoes() {
        // swipeBackLayout comes from BaseFragment, and its back-swipe gesture is turned off for
        // this screen.
        swipeBackLayout.setEnableGesture(false);
        // Position i in names labels position i in fragments. Adding a page means adding to both
        // lists at the same index; otherwise the titles fall out of step, or getPageTitle throws
        // when names is shorter.
        names = new ArrayList<>();
        names.add("民兵风采");
        names.add("永远的兵");
        names.add("应征入伍");
        names.add("民兵卡");
        fragments = new ArrayList<>();
        MilitiaMienFragment militiaMienFragment = new MilitiaMienFragment();/*民兵风采*/
        AlwaysArmsFragment alwaysArmsFragment = new AlwaysArmsFragment();/*永远的兵*/
        JoinArmyFragment joinArmyFragment = new JoinArmyFragment();/*应征入伍*/
        MilitiaCardFragment militiaCardFragment = new MilitiaCardFragment();/*民兵卡*/
        fragments.add(militiaMienFragment);
        fragments.add(alwaysArmsFragment);
        fragments.add(joinArmyFragment);
        fragments.add(militiaCardFragment);
        MartialPager martialPager = new MartialPager(getChildFragmentManager());
        viewPager.setAdapter(martialPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initInjector() {

    }

    /**
     * This adapter keeps the default destroyItem. Pages outside the offscreen range are detached,
     * so their views are torn down and rebuilt on return while the fragment instances are kept.
     */
    private class MartialPager extends FragmentPagerAdapter {


        public MartialPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the same fragment instance for a given position every time.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * setupWithViewPager reads this method for the tab text.
         */
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return names.get(position);
        }

    }

}
