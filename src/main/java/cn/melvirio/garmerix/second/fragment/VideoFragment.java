/*
 * Builds a two-page video tab: initView creates the two list fragments, ties them to the sliding
 * tab bar, and turns page changes into pause and resume calls on the pages through
 * FragmentLifecycle. Visibility hints from the host are kept in the static isVisible and posted on
 * EventBus as a JyMessageEvent of type video_start or video_puse. The host's own resume, pause and
 * destroy are passed on to the current page or to all pages, so every page must implement
 * FragmentLifecycle or the casts throw.
 */
package cn.melvirio.garmerix.second.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.event.JyMessageEvent;
import cn.melvirio.garmerix.second.video3.FragmentLifecycle;
import cn.melvirio.garmerix.second.video3.ShortVideoGFListFragment;
import cn.melvirio.garmerix.second.video3.ShortVideoListFragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Tab 1 of the main screen: hosts the hot short videos and the defence (国防号) videos. isVisible tells the
 * video pages whether the tab is in front, so a page loaded in the background does not start playing.
 */
public class VideoFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance; it is written only in setUserVisibleHint.
     */
    public static boolean isVisible = false;

    SlidingTabLayout stlMain;
    NoScrollViewPager viewpager;
    /**
     * Order must match the fragments list: the first title labels the page at index 0.
     */
    private String[] titles = new String[]{"热门", "国防号"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page last told to resume; starts at 0, the pager's first page.
     */
    private int current = 0;

    @Override
    public int LayoutView() {
        return R.layout.jy_fragment_video_layout;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        // No presenter is used; the base class receives null.
        return null;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initView(View view) {
        stlMain = view.findViewById(R.id.stl_main);
        viewpager = view.findViewById(R.id.vp_video);
        fragments.add(ShortVideoListFragment.getInstance(0));
        fragments.add(ShortVideoGFListFragment.getInstance(1));
        stlMain.setViewPager(viewpager, titles, getActivity(), fragments);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Pauses the old page before current is updated, then resumes the new one; moving from
            // page 0 to page 1 pauses 0 and resumes 1.
            @Override
            public void onPageSelected(int position) {
                ((FragmentLifecycle) fragments.get(current)).onFragmentPause();
                current = position;
                ((FragmentLifecycle) fragments.get(position)).onFragmentResume();
            }
        });
    }

    @Override
    protected void doDoes() {
        // Turns off the swipe-back gesture inherited from the base fragment for this tab.
        swipeBackLayout.setEnableGesture(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag and the event follow every call, including repeats of the same value, and the
        // event is posted even before the view exists.
        isVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        EventBus.getDefault().post(new JyMessageEvent(isVisibleToUser ? "video_start" : "video_puse"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only resumes the current page while the tab is in front, so coming back to the activity
        // on another tab leaves the video stopped; the empty check covers a resume before the
        // pages were added.
        if (isVisible && !fragments.isEmpty()) {
            ((FragmentLifecycle) fragments.get(current)).onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike resume, pause is passed on whether or not the tab is in front.
        if (!fragments.isEmpty()) {
            ((FragmentLifecycle) fragments.get(current)).onActivityPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every page is told to destroy, not only the current one.
        for (Fragment f : fragments) {
            ((FragmentLifecycle) f).onActivityDestroy();
        }
    }
}
