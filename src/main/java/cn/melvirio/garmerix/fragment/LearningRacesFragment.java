/*
 * Shows a two-tab screen of theory and skill course lists under a collapsing app bar, with a
 * banner, a delayed quiz icon, and pull-to-refresh with load-more. initInjector fills mPresenter
 * through Dagger, initRefreshView finds the views, and doDoes attaches this fragment as the
 * presenter's view, builds the tabs and fires the first requests. The presenter answers through
 * the LearningRacesView callbacks, which post list results into activity-scoped ViewModels instead
 * of calling the child fragments. Each tab keeps its own page counter: the theory tab uses the
 * inherited pageIndex and the skill tab uses pageIndex_ml.
 */
package cn.melvirio.garmerix.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.MilitaryCourseActivity;
import cn.melvirio.garmerix.activity.MyCourseActivity;
import cn.melvirio.garmerix.activity.StartQuestionActivity;
import cn.melvirio.garmerix.activity.TimetableActivity;
import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.entity.EveryDayEvent;
import cn.melvirio.garmerix.entity.TheoryEventSkill;
import cn.melvirio.garmerix.fragment.component.DaggerLearningRacesComponent;
import cn.melvirio.garmerix.fragment.event.MilitarySkillModel;
import cn.melvirio.garmerix.fragment.event.TheoryEvent;
import cn.melvirio.garmerix.fragment.event.TheoryViewModel;
import cn.melvirio.garmerix.fragment.module.LearningRacesModule;
import cn.melvirio.garmerix.fragment.presenter.LearningRacesPresenter;
import cn.melvirio.garmerix.fragment.view.LearningRacesView;
import cn.melvirio.garmerix.widget.AppBarLayoutStateChangeListener;
import cn.melvirio.garmerix.widget.BannerView;

import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 备战
 */
public class LearningRacesFragment extends SmartRefreshLayoutFragment<LearningRacesPresenter, LearningRacesView> implements LearningRacesView {

    private static final String TAG = "LearningRacesFragment";
    private TabLayout tabLayout;
    private ViewPager pager;
    private List<String> names;
    private List<Fragment> fragments;
    private LearningRacesViewPager adapter;
    /**
     * Holds the last offset reported by the app bar, which is compared with the next one to tell
     * the scroll direction.
     */
    private int lastAppbarI=0;
    private CoordinatorLayout coord;
    private TextView tv_sqjz;
    private AppBarLayout appbar_layout;
    private FloatingActionButton floating;
    private CollapsingToolbarLayout collapsing;
    private List<EveryDayEvent.DataBean> data;
    private BannerView mBannerView;

    /**
     * Set by the Dagger injector during initInjector. It is null until then, and doDoes uses it at
     * once.
     */
    @Inject
    LearningRacesPresenter mPresenter;
    private ImageView answer_image;
    private String title;
    /**
     * Page counter for the skill tab. It starts at 0 and is reset to 0 on refresh, independently
     * of the theory tab's pageIndex.
     */
    private int pageIndex_ml=0;

    @Override
    protected void initInjector() {
        // MainActivity.getComponent() supplies the parent component that this builder needs before
        // inject can fill mPresenter.
        DaggerLearningRacesComponent
                .builder().mainComponent(MainActivity.getComponent())
                .learningRacesModule(new LearningRacesModule())
                .build().inject(this);
    }

    @Override
    protected void doDoes() {
        setLoadingMoreData(true);/*启动上拉加载功能*/
        mPresenter.attachView(this);
        // names and fragments are parallel lists: index 0 is the theory tab and index 1 is the
        // skill tab. getPageTitle, loadRefresh and getItemType all rely on that order.
        names = new ArrayList<>();
        names.add("军事理论");
        names.add("军事技能");
        fragments = new ArrayList<>();
        MilitaryTheoryFragment militaryTheoryFragment = new MilitaryTheoryFragment();
        fragments.add(militaryTheoryFragment);
        MilitarySkillFragment militarySkillFragment = new MilitarySkillFragment();
        fragments.add(militarySkillFragment);
        adapter = new LearningRacesViewPager(getChildFragmentManager());
        pager.setAdapter(adapter);
        // The tab labels are taken from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(pager);
        appbar_layout.addOnOffsetChangedListener(new AppBarLayoutStateChangeListener() {
            // Pull-to-refresh is allowed only while the app bar is fully expanded; the collapsed
            // and part-way states both turn it off.
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        Log.v("CoordinatorLayout", "EXPANDED");
                        setIsRefresh(true);

                        break;
                    case COLLAPSED:
                        Log.v("CoordinatorLayout", "COLLAPSED");
                        setIsRefresh(false);
                        break;
                    case INTERMEDIATE:
                        setIsRefresh(false);
                        Log.v("CoordinatorLayout", "INTERMEDIATE");
                        break;
                }
            }

            @Override
            public void OffsetChanged(int i) {
                if (lastAppbarI - i > 0) {
                    animateOut(floating);
                } else {
                    animateIn(floating);
                }
                lastAppbarI = i;

            }
        });

        // The first load requests page 0 of both lists, the quiz entry and the banner for module
        // 14. Each answer arrives later through one of the callbacks below.
        mPresenter.getMilitaryTheoryList(pageIndex,pageContSize,title);
        mPresenter.getMlilitarySkillsList(pageIndex_ml,pageContSize,title);
        mPresenter.getQuizDetail();
        mPresenter.bannerByModule(14);
        // The floating button opens MyCourseActivity, and the tv_sqjz text opens
        // MilitaryCourseActivity.
        floating.setOnClickListener(v -> startActivity(new Intent(activity, MyCourseActivity.class)));
        tv_sqjz.setOnClickListener(view -> {
            Intent intent = new Intent(activity, MilitaryCourseActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected LearningRacesPresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void initRefreshView(View frame) {
        pager = frame.findViewById(R.id.viewPager);
        tabLayout = frame.findViewById(R.id.tabLayout);
        coord = frame.findViewById(R.id.coordinator);
        tv_sqjz = frame.findViewById(R.id.tv_sqjz);
        appbar_layout = frame.findViewById(R.id.appbar_layout);
        floating = frame.findViewById(R.id.floating);
        collapsing = frame.findViewById(R.id.collapsing);
        answer_image = frame.findViewById(R.id.answer_image);
        mBannerView = frame.findViewById(R.id.banner);

        frame.findViewById(R.id.ib_table).setOnClickListener(view -> startActivity(new Intent(activity, TimetableActivity.class)));
    }

    @Override
    protected View getRefreshView() {
        // Because no parent is given, the root's layout attributes from XML are not applied at
        // inflation.
        View view = getLayoutInflater().inflate(R.layout.learn_races_fragment, null);

        return view;
    }

    @Override
    protected void loadRefresh(boolean isLoadMore) {
        if (pager.getCurrentItem() == 0){
            if (isLoadMore){
                pageIndex++;
            }else{
                pageIndex = 0;
            }
            mPresenter.getMilitaryTheoryList(pageIndex,pageContSize,title);
        }
        if (pager.getCurrentItem() == 1){
            if (isLoadMore){
                pageIndex_ml++;
            }else{
                pageIndex_ml = 0;
            }
            mPresenter.getMlilitarySkillsList(pageIndex_ml,pageContSize,title);
        }
       // The quiz and banner are fetched again only on a pull refresh, not on load-more.
       if (!isLoadMore){
           mPresenter.getQuizDetail();
           mPresenter.bannerByModule(14);
       }
    }

    @Override
    public void OnLearningRaces(List<TheoryEvent.DataBean> data) {
        stopRefesh();
        if (data.size()!= 0 && data.get(0).getTitle() != null)
        {
                TheoryViewModel collectViewModel = ViewModelProviders.of(getActivity()).get(TheoryViewModel.class);
                Log.i("Constraints", "onChangeding: "+data.size());
                TheoryEvent theoryEvent = new TheoryEvent();
                theoryEvent.setData(data);
                theoryEvent.isLoadMore=isLoadMore;
                // postValue hands the value to LiveData observers on the main thread, so this code
                // does not itself need to run there.
                collectViewModel.getBeans().postValue(theoryEvent);

        }
    }


    @Override
    public void OnMlilitarySkills(List<TheoryEventSkill.DataBean> data) {
        stopRefesh();
        if (data.size() != 0 && data.get(0).getTitle() != null){
            MilitarySkillModel collectViewModel = ViewModelProviders.of(getActivity()).get(MilitarySkillModel.class);
                    TheoryEventSkill theoryEvent = new TheoryEventSkill();
                    theoryEvent.setData(data);
                    theoryEvent.isLoadMore=isLoadMore;
                    collectViewModel.getBeans().postValue(theoryEvent);
        }
    }

    @Override
    public void OnQuizDetail(EveryDayEvent.DataBean data) {
        new Handler().postDelayed(() -> {
            answer_image.setVisibility(View.VISIBLE);
            ImageLoader.load(data.getIconUrl(), answer_image);
            answer_image.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), StartQuestionActivity.class);
                intent.putExtra("EveryDayData", data);
                startActivity(intent);
            });
        }, 1000);

    }


    /**
     * Returns 0 while the theory tab is showing and 1 for the skill tab.
     */
    public int getItemType(){
        return pager.getCurrentItem();
    }

    @Override
    public void onBanner(List<BannerList.DataBean> dataBeansList) {
        mBannerView.setBannerList(dataBeansList);
    }

    private void animateOut(FloatingActionButton fab) {
    }

    private void animateIn(FloatingActionButton fab) {
    }


    /**
     * Pages come from the fragments list and titles from names, and both lists hold two entries.
     */
    private class LearningRacesViewPager extends FragmentPagerAdapter {
        public LearningRacesViewPager(FragmentManager fm) {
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

        /**
         * Skipping the base method means a tab that leaves the offscreen range keeps its fragment
         * attached.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // pages are kept instead of being destroyed
        }

    }

}
