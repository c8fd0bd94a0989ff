/*
 * Shows a tabbed list with one MyCollectFragment per title; the intent's type chooses the "my
 * posts" title for 1 and the "my collection" title for anything else. A titlebar menu toggles a
 * static edit flag, switches its label between edit and done, and posts a CollectEvent(-1) on the
 * bus. Subclasses change the tabs by overriding getTitleList, since initData sizes everything from
 * it.
 */
package cn.melvirio.garmerix.ui.fifth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmPagerAdapter;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.event.CollectEvent;
import cn.melvirio.garmerix.ui.fifth.fragment.MyCollectFragment;

import java.util.ArrayList;
import java.util.List;

import zm.bus.event.BusProvider;

public class MyCollectActivity extends BaseActivity {
    private int type;

    @Override
    public void initIntent(Intent intent) {
        // Defaults to 0 when the extra is missing, which selects the collection title.
        type = intent.getIntExtra("type", 0);
    }

    /**
     * Static, so it is shared by every instance and by any other code that reads it; it is reset
     * to false each time the titlebar is built.
     */
    public static boolean isEdited;

    @Override
    public BaseTitlebar initTitlebar() {
        isEdited = false;
        return new DefaultTitlebar.Builder(this).setTitle(type == 1 ? "我的发布" : "我的收藏").setLineHeight(0).setBackImage(R.drawable.back_white).setMenuText("编辑").setMenuListener(new BaseTitlebar.OnClickMenuListener() {
            @Override
            public void onClickMenu(View view) {
                isEdited = !isEdited;
                // The clicked menu view is cast to TextView, so the menu must be the text item set
                // by setMenuText.
                TextView tv = (TextView) view;
                tv.setText(isEdited ? "完成" : "编辑");
                // Posted after each toggle, so listeners see the new isEdited value; the event
                // carries -1 rather than a tab position.
                BusProvider.getInstance().post(new CollectEvent(-1));
            }
        }).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_tab_layout);
    }

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void initView() {
        super.initView();
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }


    private List<Fragment> listFragment;

    @Override
    public void initData() {
        // Keeps every tab's fragment alive, for example a limit of 3 for three tabs, so switching
        // tabs does not recreate pages.
        viewPager.setOffscreenPageLimit(getTitleList().size());
        listFragment = new ArrayList<>();
        for (int i = 0; i < getTitleList().size(); i++) {
            // Each fragment gets its tab index, 0 to n-1, together with the shared type.
            listFragment.add(new MyCollectFragment(i, type));
        }
        // getTitleList builds a new list on every call, but from fixed titles, so the page limit,
        // the fragments and the tab labels all agree.
        viewPager.setAdapter(new ZmPagerAdapter(mFragmentManager, listFragment, getTitleList()));
        tabLayout.setupWithViewPager(viewPager);
        // Posting runs the indicator adjustment on a later main-thread pass, after the tabs from
        // setupWithViewPager are in place.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                AtyUtils.setTabLayoutIndicator(tabLayout, 12, 12);
            }
        });
    }


    /**
     * Supplies the three default titles; MyIssueActivity overrides this method.
     */
    public List<String> getTitleList() {
        List<String> listTitle = new ArrayList<>();
        listTitle.add("新闻");
        listTitle.add("课程");
        listTitle.add("动态");
        return listTitle;
    }

}
