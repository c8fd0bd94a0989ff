/*
 * Shows a toolbar titled "动态详情" over a one-tab ViewPager whose only page, "最新", is a
 * NaturalCircleAllFragment3 for the user id from the "userid" intent extra. onBindView sets the
 * title and reads the extra, then initTab builds the fragment list, attaches the adapter and links
 * the tab layout to the pager. The back button finishes the activity.
 */
package cn.melvirio.garmerix.action;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.utils.EnhanceTabLayout;
import cn.melvirio.garmerix.webComments.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyActionActivity extends BaseActivity{
    private static String Cache_Book ="2";
    private static String Cache_Top_Movie_ = "3";
    private static String Cache_Movie = "1";
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab_layout)
    EnhanceTabLayout tabLayout;

    /**
     * title supplies tab labels, titles supplies adapter page titles; each must have one entry per
     * fragment in fragmentList.
     */
    private List title,titlenum;
    private String[] titles,strings;
    private MyAdapter adapter;
    private String name;
    private String head,userid;
    private List<Fragment> fragmentList;
    @OnClick(R.id.iv_toolbar_back)
    void OnClickFinish(){
        finish();
    }

    /**
     * Depends on userid already being set and on the bound vp and tabLayout views, so it is called
     * last in onBindView.
     */
    private void initTab() {
        titles = new String[]{"最新"};
        title = new ArrayList();
        title.add("最新");
        titlenum = new ArrayList();
        titlenum.add("111");
        fragmentList = new ArrayList<>();
        titlenum.size();
        fragmentList.add(NaturalCircleAllFragment3.create(0,userid));


        // fragmentList and titles are filled first because the adapter reads them as soon as the
        // pager asks for pages.
        adapter = new MyAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);

        for (int i = 0; i < title.size(); i++) {

            tabLayout.addTab((String) title.get(i));

        }

        // Swipes on the pager update the selected tab in the inner TabLayout.
        vp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
        tabLayout.setupWithViewPager(vp);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //tab选中
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //tab取消
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //tab再次选中
            }
        });
    }


    @Override
    public Object setLayout() {
        return R.layout.activity_circle_action;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        tv_toolbar_title.setText("动态详情");
        // Null when the extra is missing, in which case the fragment is created with null.
        userid = getIntent().getStringExtra("userid");
        initTab();

    }
    /**
     * Pages and titles share a position index; getCount follows fragmentList, so titles must cover
     * every fragment.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
