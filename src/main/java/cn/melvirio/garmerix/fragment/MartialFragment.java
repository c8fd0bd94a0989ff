/*
 * Shows three martial-content pages in a tabbed pager, with a search entry and a score readout.
 * initView binds the views. doDoes builds two lists that share indices, one of tab titles and one
 * of page fragments, then attaches MartialPager and links the TabLayout to the ViewPager. So the
 * title at index i labels fragment i. Every time the fragment becomes visible, the score text is
 * reloaded from DataServer. The search box opens SearchActivity with the current page index. The
 * score text and the score icon both open CreditHomeActivity.
 */
package cn.melvirio.garmerix.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.SearchActivity;
import cn.melvirio.garmerix.credit.CreditHomeActivity;
import cn.melvirio.garmerix.fragment.martial.AlwaysArmsFragment;
import cn.melvirio.garmerix.fragment.martial.JoinArmyFragment;
import cn.melvirio.garmerix.fragment.martial.MilitiaMienFragment;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.service.DataServer;

import java.util.ArrayList;
import java.util.List;

public class MartialFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView et_search, tv_score;
    private List<Fragment> fragments;
    private List<String> names;
    private View status_bar_view;

    @Override
    public int LayoutView() {
        return R.layout.martial_content_fragment;
    }

    @Override
    protected View getBarView() {
        // Stays null until initView has assigned the status bar view.
        return status_bar_view;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        return null;
    }


    @Override
    protected void initView(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        status_bar_view = view.findViewById(R.id.status_bar_view);
        viewPager = view.findViewById(R.id.viewPager);
        et_search = view.findViewById(R.id.et_search);
        tv_score = view.findViewById(R.id.tv_score);
        // This icon and tv_score (set up in doDoes) both lead to the credit home screen.
        view.findViewById(R.id.iv_score).setOnClickListener(v -> startActivity(new Intent(activity, CreditHomeActivity.class)));
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            String score = DataServer.getSingleton().getTotalScore();
            // A null or empty score leaves the text already shown in place.
            if (!TextUtils.isEmpty(score)) {
                tv_score.setText(score);
            }
        }
    }

    @Override
    protected void doDoes() {
        // Turns off the swipe-back gesture for this screen.
        swipeBackLayout.setEnableGesture(false);
        // A new tab needs a title here and a fragment below at the same position, or the titles
        // and pages will not line up.
        names = new ArrayList<>();
        names.add("应征入伍");
        names.add("永远的兵");
        names.add("民兵风采");
        fragments = new ArrayList();
        fragments.add(new JoinArmyFragment());
        fragments.add(new AlwaysArmsFragment());
        fragments.add(new MilitiaMienFragment());
        // The child fragment manager keeps the page fragments nested inside this fragment.
        viewPager.setAdapter(new MartialPager(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // The page index is sent as a string, for example "1" when the second tab is selected. The
        // "Martial" flag is always true from here.
        et_search.setOnClickListener(view -> startActivity(new Intent(activity, SearchActivity.class)
                .putExtra("item", "" + viewPager.getCurrentItem()).putExtra("Martial", true)));
        tv_score.setOnClickListener(view -> startActivity(new Intent(activity, CreditHomeActivity.class)));
    }

    /**
     * Reads the outer lists directly. getCount follows fragments, so names needs at least as many
     * entries to supply every page title.
     */
    private class MartialPager extends FragmentStatePagerAdapter {

        public MartialPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Hands out the same fragment instances built in doDoes instead of creating new pages.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return names.get(position);
        }

        // Pages are kept alive instead of being destroyed
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }
}
