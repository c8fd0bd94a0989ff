/*
 * Shows the user's messages as two tabbed pages. initContent sets the shared tab layout and
 * initView finds its TabLayout and ViewPager. initData then fills the pager and links the tabs to
 * it, so initView must run before initData.
 */
package cn.melvirio.garmerix.ui.fifth.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.melvirio.aframework.adapter.ZmPagerAdapter;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.ui.fifth.fragment.MyActiveMessageFragment;
import cn.melvirio.garmerix.ui.fifth.fragment.MySystemMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息: the replies to the user's comments and the system messages, one tab each.
 */
public class MyMessageActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("我的消息").setLineHeight(0).setBackImage(R.drawable.back_white).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_tab_layout);
    }

    @Override
    public void initView() {
        // The base setup runs before these lookups into the content set in initContent.
        super.initView();
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    public void initData() {
        List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(new MyActiveMessageFragment());
        listFragment.add(new MySystemMessageFragment());
        List<String> listTitle = new ArrayList<>();
        listTitle.add("活动消息");
        listTitle.add("系统消息");
        // Fragments and titles pair by index, e.g. MyActiveMessageFragment under "活动消息", so both
        // lists must keep the same length and order.
        viewPager.setAdapter(new ZmPagerAdapter(mFragmentManager, listFragment, listTitle));
        // Builds the tabs from the adapter's titles, so it must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // Deferred until after layout so the tab views exist and have sizes when the indicator is
        // adjusted.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                AtyUtils.setTabLayoutIndicator(tabLayout, 12, 12);
            }
        });
    }
}
