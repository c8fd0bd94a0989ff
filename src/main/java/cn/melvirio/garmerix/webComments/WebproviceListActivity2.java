/*
 * Shows a regional supervisor's urgent-report list as a single 待接收 page hosted in a ViewPager.
 * initView reads the level from "type" and the kind from "taskType", wires the buttons, builds the
 * page through initData2, and relabels the create button as 舆情汇报. That button opens
 * CreateTaskActivity2 with request code 1. On return, onActivityResult calls initData2 again,
 * which replaces the fragment list and the adapter.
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
 * 地区督导员 突发舆情任务列表
 */
public class WebproviceListActivity2 extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView tvCreateTask;
    private List<String> tabName;
    private List<Fragment> fragments;
    private List title;
    private MyAdapter adapter;
    private String[] strings;
    private String level_type;
    /**
     * Parsed with Integer.parseInt for the fragment and with Integer.valueOf for the report
     * screen, so a missing or non-numeric "taskType" extra throws.
     */
    private String taskType;
    private TextView tv_tab_title;
    private TextView iv_tab_red;
    private int type;

    @Override
    protected void initView(FrameLayout viewContent) {
        Intent intent = getIntent();
        level_type = intent.getStringExtra("type");
        taskType = intent.getStringExtra("taskType");
        tabLayout = (TabLayout) viewContent.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) viewContent.findViewById(R.id.viewPager);
        tvCreateTask = (TextView) viewContent.findViewById(R.id.tv_create_task);
        tabName = new ArrayList<>();

        tvCreateTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is what onActivityResult checks before rebuilding the page.
                Intent intent = new Intent(WebproviceListActivity2.this, CreateTaskActivity2.class).putExtra("type", Integer.valueOf(taskType));
                startActivityForResult(intent,1);
            }
        });
        //返回
        viewContent.findViewById(R.id.ib_back).setOnClickListener((View v) -> {
            finish();
        });

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The page is built before the label changes. This file never changes the button's
        // visibility, so the layout decides whether it shows.
        initData2();
        tvCreateTask.setText("舆情汇报");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.task_web_activity2;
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
     * 地区督导员 待接收
     */
    private void initData2() {
        fragments = new ArrayList<>();
        title = new ArrayList<>();

        title.add("待接收");
        //转换为String数组
        strings = new String[title.size()];
        title.toArray(strings);
        // The only page is a Recordfanyong6 fragment built from the task kind and the level.
        fragments.add(Recordfanyong6.create(Integer.parseInt(taskType),level_type));
        adapter = new MyAdapter(getSupportFragmentManager());

        viewPager.setOffscreenPageLimit(0);

        // The tab uses the red_table layout so that its title view can be recolored by the
        // listener below.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(R.layout.red_table);
        tv_tab_title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
        iv_tab_red = (TextView) tab.getCustomView().findViewById(R.id.iv_tab_red);
        tv_tab_title.setText("待接收");
        tabLayout.addTab(tab);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Only a tab with a custom view recolors tv_tab_title: red on selection and grey when
        // left.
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
        // Any return from the report screen with request code 1, whatever its result code, builds
        // a new fragment and adapter for the single page.
        if (requestCode == 1) {
                initData2();
        }
    }
}
