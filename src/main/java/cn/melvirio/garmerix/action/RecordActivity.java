/*
 * Two-tab screen that pairs a ScrollTab with a ViewPager. Tab index and page index match because
 * the title list and fragment list are built in the same order. A tap on a tab reaches onChange,
 * which moves the pager, and swipes move the tab selection through the pager listener that
 * setViewPager registers.
 */
package cn.melvirio.garmerix.action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.action.tab.ScrollTab;
import cn.melvirio.garmerix.webComments.BaseActivity;
import cn.melvirio.garmerix.webComments.BaseViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's forum messages: the comments and the likes that others gave to the user's posts, on
 * two tabs.
 */
public class RecordActivity extends BaseActivity implements ScrollTab.OnTabListener {

    /**
     * Bound from activity_record by the binding library; the field is null until binding runs.
     */
    @BindView(R.id.tab_record)
    ScrollTab mTab;
    @BindView(R.id.vp_record)
    ViewPager mViewPager;

    @OnClick(R.id.iv_toolbar_back)
    void OnClickFinish() {
        finish();
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_record;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState) {
        // The titles must stay in the same order as the fragments below, since position i of the
        // tab selects page i.
        List<String> titles = new ArrayList<>();
        titles.add("评论");
        titles.add("点赞");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RecordCommentListFragment());
        fragments.add(RecordLikeFragment.create(0, ""));
        mViewPager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), fragments));
        mTab.setTitles(titles);
        // Called after setTitles so that the initial selection can colour tab views that already
        // exist.
        mTab.setViewPager(mViewPager);
        mTab.setOnTabListener(this);
    }

    @Override
    public void onChange(int position, View v) {
        // Setting the page fires the pager's page-selected callback, which selects the same tab
        // again; that is harmless.
        mViewPager.setCurrentItem(position);
    }
}
