/*
 * Hosts two tabs in a ViewPager. Each tab is a fragment that receives the group id from the "id"
 * extra in the same Bundle. Titles and fragments are paired by index: the first title is shown
 * over GroupApplyFragment and the second over GroupListFragment. The adapter's pages come straight
 * from these two lists, so both must keep the same length and order.
 */
package cn.melvirio.garmerix.credit;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.credit.fragment.GroupApplyFragment;
import cn.melvirio.garmerix.credit.fragment.GroupListFragment;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class GroupManageActivity extends BaseActivity {
  private TabLayout tabLayout;
  private ViewPager viewPager;
  private List<Fragment> fragments ;
  private List<String> titles ;

  @Override
  protected void initView(FrameLayout viewContent) {
    viewPager = viewContent.findViewById(R.id.viewPager);
    tabLayout = viewContent.findViewById(R.id.tabLayout);
    viewContent.findViewById(R.id.ib_back).setOnClickListener(listener -> {
      finish();
    });
  }

  @Override
  protected int attachLayoutRes() {
    return R.layout.group_manage_activity;
  }

  @Override
  protected void initInjector() {

  }

  @Override
  protected void doDoes() {
    String id = getIntent().getStringExtra("id");
    fragments =new ArrayList<>();
    titles = new ArrayList<>();
    titles.add("成员列表");
    titles.add("组员申请");
    GroupApplyFragment fragment = new GroupApplyFragment();
    Bundle bundle = new Bundle();
    // A single Bundle object is given to both fragments as their arguments.
    bundle.putString("id",id);
    fragment.setArguments(bundle);
    fragments.add(fragment);
    GroupListFragment listFragment = new GroupListFragment();
    listFragment.setArguments(bundle);
    fragments.add(listFragment);
    viewPager.setAdapter(new GroupViewPagerAdapter(getSupportFragmentManager()));
    // Tab labels come from the adapter's getPageTitle, and each title is taken by position from
    // titles.
    tabLayout.setupWithViewPager(viewPager);
  }

  @Override
  protected RxMvpPresenter createPresenter() {
    return null;
  }

  /**
   * Serves pages from the activity's fragment list rather than creating new ones. getItem
   * therefore returns the same instance each time a page is requested.
   */
  private class GroupViewPagerAdapter extends FragmentStatePagerAdapter {
    GroupViewPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int i) {
      return fragments.get(i);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    /**
     * The body is empty and super is not called, so pages leaving the pager are never removed from
     * the FragmentManager and keep their state.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
  }
}
