/*
 * Shows a practice organisation's detail screen: header fields come from a details response, and
 * three pager tabs get intro content, images and course pages through an activity-scoped
 * PracticeViewModel. doDoes attaches this activity to the injected presenter, reads the
 * "PracticeID" extra, builds the fragment and title lists, and requests the details and the first
 * course page. The presenter calls back through onPracticeDetails, onPracticeCourseList,
 * onPracticeFailure and onShare, which update views and end any pull indicator. Pull-to-refresh
 * reloads both requests from page 0, while load-more (on only while the course tab is selected)
 * asks for the next page. Sharing takes two steps: picking a share type stores its position and
 * asks the presenter for share info, and onShare uses that stored position.
 */
package cn.melvirio.garmerix.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.PracticeCourse;
import cn.melvirio.garmerix.entity.PracticeDetails;
import cn.melvirio.garmerix.entity.PracticeViewModel;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.fragment.AlbumFragment;
import cn.melvirio.garmerix.fragment.BaseURLFragment;
import cn.melvirio.garmerix.fragment.CourseFragment;
import cn.melvirio.garmerix.fragment.adapter.CourseAdapter;
import cn.melvirio.garmerix.model.MyCentModule;
import cn.melvirio.garmerix.presenter.PracticePresenter;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.view.PracticeInfoView;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/*
 * 实践活动
 */
public class PracticeActivity extends BaseActivity<PracticePresenter, PracticeInfoView> implements PracticeInfoView, OnRefreshListener, OnLoadMoreListener, CourseAdapter.Appointment, ShareMenu.OnitemShareType {

    /**
     * Set by the Dagger component in initInjector; createPresenter hands back this same instance,
     * so it is null until injection has run.
     */
    @Inject
    PracticePresenter mPresenter;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<Fragment> fragments;
    private List<String> names;
    /**
     * Header views filled by onPracticeDetails; tv_name is also the anchor view given to the share
     * menu.
     */
    private TextView tv_name, tv_title, tv_address, tv_phone, tv_szll, tv_jg;
    private ImageView iv_cover;

    /**
     * Read from the "PracticeID" intent extra in doDoes and sent with every details, course-list
     * and share request.
     */
    private String practiceID;

    /**
     * Layouts handed to the last refresh and load-more callbacks, kept so stopRefresh can end
     * their indicators when a response or failure arrives; both stay null until the user first
     * pulls.
     */
    private RefreshLayout reLayout, loadLayout;

    /**
     * Index of the last course page received: it is reset to 0 on refresh and advanced only when a
     * load-more response arrives, so each load-more asks for page + 1. Example: after two
     * load-mores page is 2 and the next request is for page 3.
     */
    private int page = 0;
    private int pageCount = 2;
    /**
     * Records whether the course request in flight is a load-more; it is copied onto each
     * PracticeCourse response before posting and decides whether page advances.
     */
    private boolean isloadMore;
    /**
     * Kept apart from the fragments list so doDoes can register this activity as its appointment
     * callback.
     */
    private CourseFragment courseFragment;
    private SmartRefreshLayout refresh;

    @Override
    protected void initView(FrameLayout viewContent) {
        viewPager = viewContent.findViewById(R.id.viewPager);
        tabLayout = viewContent.findViewById(R.id.tabLayout);
        tv_name = viewContent.findViewById(R.id.tv_name);
        iv_cover = viewContent.findViewById(R.id.iv_cover);
        tv_title = viewContent.findViewById(R.id.tv_title);
        tv_address = viewContent.findViewById(R.id.tv_address);
        tv_phone = viewContent.findViewById(R.id.tv_phone);
        tv_szll = viewContent.findViewById(R.id.tv_szll);
        tv_jg = viewContent.findViewById(R.id.tv_jg);
        refresh = viewContent.findViewById(R.id.refresh);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
        // Opens the bottom share menu with this activity as item listener, so the chosen type
        // comes back through OnItemShareTypeClick.
        viewContent.findViewById(R.id.menu_item).setOnClickListener(view -> ShareMenu.getInstance().showMenuBottom(PracticeActivity.this, tv_name, 1, PracticeActivity.this));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.practice_activity;
    }

    @Override
    protected void initInjector() {
        // Builds the component from the app-wide main component plus a new MyCentModule and fills
        // mPresenter; doDoes dereferences mPresenter, so this has to run first.
        DaggerMyCentComponent.builder()
                .mainComponent(MainActivity.getComponent())
                .myCentModule(new MyCentModule())
                .build()
                .inject(this);
    }

    @Override
    protected void doDoes() {
        // Starts disabled because the pager opens on tab 0; onPageSelected turns load-more on only
        // for the course tab.
        refresh.setEnableLoadMore(false);

        mPresenter.attachView(this);
        practiceID = getIntent().getStringExtra("PracticeID");

        // List order fixes tab indices (0 intro, 1 courses, 2 album), and onPageSelected depends
        // on index 1 being the course tab; names must keep the same length and order because
        // getPageTitle indexes it by the same position.
        fragments = new ArrayList<>();
        fragments.add(new BaseURLFragment());
        courseFragment = new CourseFragment();
        fragments.add(courseFragment);
        fragments.add(new AlbumFragment());

        names = new ArrayList<>();
        names.add("介绍");
        names.add("课程");
        names.add("相册");

        // The adapter reads fragments and names, so both must be filled before it is set.
        viewPager.setAdapter(new PracticePagerAdapter(getSupportFragmentManager()));

        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        mPresenter.requestPracticeDetails(practiceID);

        mPresenter.requestPracticeCourseList(page, pageCount, practiceID);

        // While reLayout and loadLayout are still null, stopRefresh does nothing for the responses
        // to the initial requests above.
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        courseFragment.setAppointment(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 1 is the course tab, the only paged list here.
                if (position == 1) {
                    refresh.setEnableLoadMore(true);
                } else {
                    refresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected PracticePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void onPracticeDetails(PracticeDetails practiceDetails) {
        // Whichever response arrives ends both the refresh and load-more indicators, since
        // stopRefresh finishes every layout it holds.
        stopRefresh();
        Log.i("Details", "onPracticeDetails: " + practiceDetails);
        tv_name.setText(practiceDetails.getData().getOrgName());
        tv_title.setText(practiceDetails.getData().getOrgName());
        tv_address.setText(practiceDetails.getData().getAddress());
        tv_phone.setText(practiceDetails.getData().getTel());
        tv_szll.setText(practiceDetails.getData().getTeamIntroduce());
        tv_jg.setText(practiceDetails.getData().getBriefIntroduce());

        ImageLoader.load(practiceDetails.getData().getImgCoverUrl(), iv_cover);

        // ViewModelProviders.of(this) scopes the model to this activity, so fragments that get it
        // from the same activity share these values; postValue hands them over on the main thread.
        PracticeViewModel practiceViewModel = ViewModelProviders.of(this).get(PracticeViewModel.class);
        practiceViewModel.getJieShao().postValue(practiceDetails.getData().getIntroduceContent());
        practiceViewModel.getImages().postValue(practiceDetails.getData().getImgs());
    }

    @Override
    public void onPracticeFailure() {
        // Only clears indicators; page and isloadMore are untouched, so the next load-more asks
        // for the same page again.
        stopRefresh();
    }


    @Override
    public void onPracticeCourseList(PracticeCourse practiceCourse) {
        stopRefresh();

        practiceCourse.getData();
        practiceCourse.isloadMore = isloadMore;
        // A refresh already set page to 0 in Refresh, so only load-more responses move the
        // counter.
        if (isloadMore) {
            page = page + 1;
        }

        PracticeViewModel practiceViewModel = ViewModelProviders.of(this).get(PracticeViewModel.class);
        practiceViewModel.getCourses().postValue(practiceCourse);

    }
    /**
     * Share type picked in the menu; -1 means none yet, and onShare ignores share info until
     * OnItemShareTypeClick sets it, after which later share responses reuse the last pick.
     */
    private int share_poisition = -1;

    @Override
    public void onShare(ShareInfoEvent shareInfoEvent) {
        if (share_poisition != -1){
            ShareInfoEvent.DataBean data = shareInfoEvent.getData();
            ShareService.sharePup(this, data.getTitle(), share_poisition, data.getShareUrl(), data.getLogoUrl(), data.getSynopsis());
        }

    }

    /**
     * Both finish calls report success, including when called from onPracticeFailure.
     */
    private void stopRefresh() {
        if (reLayout != null) {
            reLayout.finishRefresh(true);
        }
        if (loadLayout != null) {
            loadLayout.finishLoadMore(true);
        }
    }

    /**
     * Refresh(false) resets page to 0 and reloads both details and the first course page;
     * Refresh(true) requests only page + 1 and leaves the increment to onPracticeCourseList.
     * Example: with page 0 a load-more requests page 1, and its response sets page to 1.
     */
    private void Refresh(boolean isloadMore) {
        this.isloadMore = isloadMore;

        if (!isloadMore) {
            page = 0;
            mPresenter.requestPracticeDetails(practiceID);
            mPresenter.requestPracticeCourseList(page, pageCount, practiceID);
        } else {
            mPresenter.requestPracticeCourseList(page + 1, pageCount, practiceID);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Stored so stopRefresh can finish this layout once a response comes back.
        reLayout = refreshLayout;
        Refresh(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadLayout = refreshLayout;
        Refresh(true);

    }

    @Override
    public void apply(String id, String name, String num, String phone, String date) {
        Log.i("applyC", "apply: " + id);
        mPresenter.applyC(id, name, num, phone, date);
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        this.share_poisition = position;
        mPresenter.shareDetail(practiceID, 9, position);
    }

    /**
     * Serves the activity's own fragments and names lists; getItem returns the instances kept in
     * fragments rather than creating new ones.
     */
    private class PracticePagerAdapter extends FragmentStatePagerAdapter {

        PracticePagerAdapter(FragmentManager fm) {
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
            return names.get(position);
        }
    }

}
