/*
 * Shows a regional supervisor's task lists as tabbed pages, choosing the set of pages from the
 * launch extras. initView reads "type" (level), "isLeader", "taskType", "city" and "county". Level
 * "1" builds two pages, a leader value of "0" builds the two received/finished pages, and anything
 * else builds four pages scoped by county. Each builder fills fragments and strings and then
 * attaches a new MyAdapter, which reads those fields. The create button, shown only for level "1",
 * opens CreateTaskActivity with request code 1. Its return rebuilds the pages through
 * onActivityResult.
 */
package cn.melvirio.garmerix.webComments;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区督导员  任务列表
 */
public class WebproviceListActivity extends BaseActivity{

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView tvCreateTask;
    private List<String> tabName;
    private List<Fragment> fragments;
    /**
     * Raw list of page titles. Each builder copies it into strings, which is what getPageTitle
     * reads.
     */
    private List title;
    private MyAdapter adapter;
    private String[] strings;
    /**
     * The "type" extra kept as a string. It decides the button's visibility, the builder chosen in
     * initView and the one chosen after returning from the create screen.
     */
    private String level_type;
    /**
     * Kept as a string but parsed with Integer.parseInt for every fragment and with
     * Integer.valueOf for the create screen, so it must hold a decimal integer.
     */
    private String taskType;
    private String isLeader;
    private String city;
    private String county;
    /**
     * Title text inside the red_table custom tab. It is assigned only in initData2 and initData3,
     * and the selection listeners recolor it.
     */
    private TextView tv_tab_title;
    private TextView iv_tab_red;
    private int type;

    @Override
    protected void initView(FrameLayout viewContent) {
        Intent intent = getIntent();
        level_type = intent.getStringExtra("type");
        isLeader = intent.getStringExtra("isLeader");
        taskType = intent.getStringExtra("taskType");
        city = intent.getStringExtra("city");
        county = intent.getStringExtra("county");

        tabLayout = (TabLayout) viewContent.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) viewContent.findViewById(R.id.viewPager);
        tvCreateTask = (TextView) viewContent.findViewById(R.id.tv_create_task);
        tabName = new ArrayList<>();
        //只有level_type为1时显示创建任务按钮
        try{
            if (level_type.equals("1")) {
                tvCreateTask.setVisibility(View.VISIBLE);
            } else {
                tvCreateTask.setVisibility(View.GONE);
            }
        }catch (Exception e){
            tvCreateTask.setVisibility(View.GONE);
        }

        tvCreateTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the value onActivityResult looks for to rebuild the pages
                // after the creation screen closes.
                Intent intent = new Intent(WebproviceListActivity.this, CreateTaskActivity.class).putExtra("type", Integer.valueOf(taskType));
                startActivityForResult(intent,1);
            }
        });

        //返回
        viewContent.findViewById(R.id.ib_back).setOnClickListener((View v) -> {
            finish();
        });

        // Fixed mode with fill gravity spreads the tabs evenly across the width instead of letting
        // them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Example: type "1" goes to initData. Type "2" with isLeader "0" goes to initData4. Type
        // "2" with isLeader "1" goes to initData3.
        if (level_type.equals("1")) {
            initData();
        } else {
            if (isLeader.equals("0")) {
                initData4();
            } else {
                initData3();
            }
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.task_web_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {

    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }

    /**
     * 国家督导员发布的2个列表
     */
    private void initData() {
        // Two pages: 待下发, then 已下发. The second fragment gets the fixed label 地区列表 together with
        // isLeader.
        fragments = new ArrayList<>();
        title = new ArrayList<>();

        title.add("待下发");
        title.add("已下发");
        //转换为String数组
        strings = new String[title.size()];
        title.toArray(strings);
        fragments.add(Recordfanyong.create(Integer.parseInt(taskType), level_type));
        fragments.add(Recordfanyong2.create(Integer.parseInt(taskType), level_type, "地区列表", isLeader));

        // MyAdapter reads fragments and strings, so both must be filled before the adapter is set
        // on the pager.
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.newTab();
        TabLayout.Tab tab = tabLayout.newTab().setText("待下发");
        tabLayout.addTab(tab);
        tab = tabLayout.newTab().setText("已下发");
        tabLayout.addTab(tab);
        tabLayout.setupWithViewPager(viewPager);

        // Only a tab with a custom view changes tv_tab_title: red when selected and grey when
        // left. Plain text tabs are untouched.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tv_tab_title.setTextColor(Color.parseColor("#D72F1D"));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tv_tab_title.setTextColor(Color.parseColor("#666666"));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }

    /**
     * 省级督导员 发布的 4个列表
     */
    private void initData2() {
        // Four pages in the order 待接收, 待下发, 已下发, 已接收. The 已下发 page is scoped by city, and the last
        // page gets the fixed code "1". This builder runs when the create screen returns while the
        // level is "2".
        fragments = new ArrayList<>();
        title = new ArrayList<>();

        title.add("待接收");
        title.add("待下发");
        title.add("已下发");
        title.add("已接收");

        //转换为String数组
        strings = new String[title.size()];
        title.toArray(strings);
        fragments.add(Recordfanyong3.create(Integer.parseInt(taskType), level_type));
        fragments.add(Recordfanyong.create(Integer.parseInt(taskType),level_type));
        fragments.add(Recordfanyong2.create(Integer.parseInt(taskType),level_type,city,isLeader));
        fragments.add(Recordfanyong4.create(Integer.parseInt(taskType),"1"));

        adapter = new MyAdapter(getSupportFragmentManager());


        // The first tab uses the red_table layout, which provides tv_tab_title and the iv_tab_red
        // view beside it. The other tabs are plain text.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(R.layout.red_table);
        tv_tab_title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
        iv_tab_red = (TextView) tab.getCustomView().findViewById(R.id.iv_tab_red);
        tv_tab_title.setText("待接收");
        tabLayout.addTab(tab);
        tab = tabLayout.newTab().setText("待下发");
        tabLayout.addTab(tab);
        tab = tabLayout.newTab().setText("已下发");
        tabLayout.addTab(tab);
        tab = tabLayout.newTab().setText("已接收");
        tabLayout.addTab(tab);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tv_tab_title.setTextColor(Color.parseColor("#D72F1D"));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tv_tab_title.setTextColor(Color.parseColor("#666666"));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

    }

    /**
     * 省级副省急 4个列表
     */
    private void initData3() {
        // Builds the same four pages as initData2, except that the 已下发 page is scoped by county
        // instead of city.
        fragments = new ArrayList<>();
        title = new ArrayList<>();

        title.add("待接收");
        title.add("待下发");
        title.add("已下发");
        title.add("已接收");

        //转换为String数组
        strings = new String[title.size()];
        title.toArray(strings);
        fragments.add(Recordfanyong3.create(Integer.parseInt(taskType), level_type));
        fragments.add(Recordfanyong.create(Integer.parseInt(taskType), level_type));
        fragments.add(Recordfanyong2.create(Integer.parseInt(taskType), level_type, county, isLeader));
        fragments.add(Recordfanyong4.create(Integer.parseInt(taskType), "1"));
        adapter = new MyAdapter(getSupportFragmentManager());


        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(R.layout.red_table);
        tv_tab_title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
        iv_tab_red = (TextView) tab.getCustomView().findViewById(R.id.iv_tab_red);
        tv_tab_title.setText("待接收");
        tabLayout.addTab(tab);
        tab = tabLayout.newTab().setText("待下发");
        tabLayout.addTab(tab);
        tab = tabLayout.newTab().setText("已下发");
        tabLayout.addTab(tab);
        tab = tabLayout.newTab().setText("已接收");
        tabLayout.addTab(tab);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tv_tab_title.setTextColor(Color.parseColor("#D72F1D"));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tv_tab_title.setTextColor(Color.parseColor("#666666"));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }

    /**
     * 省级副省急 公众列表2个列表
     */
    private void initData4() {
        // Two pages: 已接收, then 已完成. The first passes the fixed code "4" where the four-page
        // builders pass "1". The create button is hidden whatever the level.
        fragments = new ArrayList<>();
        tvCreateTask.setVisibility(View.GONE);
        title = new ArrayList<>();
        title.add("已接收");
        title.add("已完成");
        //转换为String数组
        strings = new String[title.size()];
        title.toArray(strings);
        fragments.add(Recordfanyong4.create(Integer.parseInt(taskType), "4"));
        fragments.add(Recordfanyong5.create(Integer.parseInt(taskType), level_type));
        adapter = new MyAdapter(getSupportFragmentManager());
        tabLayout.newTab();
        TabLayout.Tab tab = tabLayout.newTab().setText("已接收");
        tabLayout.addTab(tab);
        tab = tabLayout.newTab().setText("已完成");
        tabLayout.addTab(tab);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    //viewPager适配器
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return strings[position];
        }
    }
    //Fragment刷新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the create screen, triggers a rebuild, and the result code is not
        // checked, so returning with back also rebuilds. The builder depends on the level alone:
        // "1" calls initData, "2" initData2, "3" initData3 and "4" initData4. Any other value
        // rebuilds nothing.
        if (requestCode == 1) {
            if (level_type.equals("1")) {
                initData();
            } else if (level_type.equals("2")) {
                initData2();
            } else if (level_type.equals("3")) {
                initData3();
            } else if (level_type.equals("4")) {
                initData4();
            }
        }
    }
}
