/*
 * Three-page tab screen: the back arrow finishes, and the pager gets one JYMyStudyFragment
 * followed by two StudyTeamFragment pages that differ only in the argument 0 or 1. The activity
 * keeps no state, makes no request and has no presenter, so each page loads its own content.
 */
package cn.melvirio.garmerix.second.activity;

import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.JYMyStudyFragment;
import cn.melvirio.garmerix.second.fragment.StudyTeamFragment;
import cn.melvirio.garmerix.second.view.AutoHeightViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.ArrayList;

/**
 * 我的学习 (opened from the Me tab and the home header): my courses and study history, the study groups I joined and
 * those I created (StudyTeamFragment 0 and 1), as pages under tabs.
 */
public class JyMyStudyActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.jy_activity_my_study;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        viewContent.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        SlidingTabLayout stlMain = viewContent.findViewById(R.id.stl_main);
        AutoHeightViewPager viewpager = viewContent.findViewById(R.id.viewpager);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Only this page receives the AutoHeightViewPager; the team pages are built from their
        // index alone.
        fragments.add(JYMyStudyFragment.getInstance(0, viewpager));
        fragments.add(StudyTeamFragment.getInstance(0));
        fragments.add(StudyTeamFragment.getInstance(1));
        // Titles are paired with fragments by position, so both arrays must keep the same order
        // and length.
        stlMain.setViewPager(viewpager, new String[]{"我的学习", "我加入的小组", "我创建的小组"}, this, fragments);
    }

    @Override
    protected void doDoes() {
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
