/*
 * Hosts the main tabbed screen, a ViewPager tied to a TabLayout whose pages come from the module
 * list in DataServer. If DataServer has no modules, the list is parsed from the JSON stored in
 * Hawk under "module_item_data". Each shown module adds its name as a tab title and, for ids "1"
 * to "10", a matching page fragment, and the pager opens on its second page. Dagger fills the
 * presenter, category dialog and status-bar helper in initInjector. initView wires the views and
 * registers with EventBus until onDestroyView, and doDoes sets up the category dialog, whose
 * callback jumps to a page. The score label refreshes on visibility, after a 500 ms delay and on
 * each ScoreEvent.
 */
package cn.melvirio.garmerix.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.SearchActivity;
import cn.melvirio.garmerix.competition.CompetitionFragment;
import cn.melvirio.garmerix.credit.CreditHomeActivity;
import cn.melvirio.garmerix.follow.FollowFragment;
import cn.melvirio.garmerix.fragment.component.DaggerHomeComponent;
import cn.melvirio.garmerix.fragment.presenter.HomePresent;
import cn.melvirio.garmerix.fragment.view.HomeView;
import cn.melvirio.garmerix.widget.MainCategoryDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.garmeRix.baselibrary.Utils.StatusBarUtils;
import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.entity.ModelItemEvent;
import cn.melvirio.garmerix.entity.ScoreEvent;
import com.garmeRix.baselibrary.service.DataServer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/****
 * 主页
 */
public class HomeFragment extends BaseFragment<HomePresent,HomeView> implements MainCategoryDialog.DialogOnClickBack{
    public static final String SEAERCH = "search";

    /**
     * Filled by initInjector and returned by craterPresenter, so it is null until injection has
     * run.
     */
    @Inject HomePresent mPresenter;
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<String> tabName;
    private List<Fragment> fragments;
    private String search;
    private TextView tv_score;
    private AppBarLayout layout;
    private ImageView iv_category;
    @Inject MainCategoryDialog dialog;
    /**
     * Modules in stored order; the tab loop, the search lookup and the "arount" handler all count
     * only isShow() entries to turn a module into a page position.
     */
    private List<ModelItemEvent.DataBean> modelNames;
    @Inject StatusBarUtils barUtils;
    /**
     * Set from the singleton in initView; doDoes passes it to the dialog, so it relies on initView
     * having run first.
     */
    DataServer dataServer;
    private View status_bar_view;

    @Override
    public int LayoutView() {
        return R.layout.home_fragment_layout;
    }


    @Override
    protected View getBarView() {
        return status_bar_view;
    }

    @Override
    protected HomePresent craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The cached score is shown only when non-empty; an empty value leaves the previous text
        // in place.
        if (isVisible) {
            String totalScore = DataServer.getSingleton().getTotalScore();
            if (!TextUtils.isEmpty(totalScore))
                tv_score.setText(totalScore);
        }
    }

    @Override
    protected void initView(View frame) {
        // This registration pairs with the unregister in onDestroyView; both @Subscribe handlers
        // run on the main thread.
        EventBus.getDefault().register(this);
        dataServer = DataServer.getSingleton();
        tabLayout = frame.findViewById(R.id.tabLayout);
        status_bar_view = frame.findViewById(R.id.status_bar_view);
        viewPager = frame.findViewById(R.id.viewPager);
        tv_score = frame.findViewById(R.id.tv_score);
        layout = frame.findViewById(R.id.layout);
        iv_category = frame.findViewById(R.id.iv_category);
        TextView et_search = frame.findViewById(R.id.et_search);
        toolbar = frame.findViewById(R.id.toolbar);
        frame.findViewById(R.id.iv_score).setOnClickListener((view1)->{
            startActivity(new Intent(activity, CreditHomeActivity.class));
        });
        // The adapter reads fragments and tabName only when asked for pages, so filling them after
        // construction works as long as it happens before setAdapter.
        HomeViewPager homeViewPager=new HomeViewPager(getChildFragmentManager());
        //读取模块数据
        modelNames = dataServer.getModelNames();
        // If DataServer holds no modules, the saved JSON is parsed and stored back into
        // DataServer, so later reads skip parsing. If neither source exists, no pages are built.
        if (modelNames == null){
            String module_item_data = Hawk.get("module_item_data");
            if (module_item_data != null){
                modelNames = new Gson().fromJson(module_item_data, new TypeToken<List<ModelItemEvent.DataBean>>(){}.getType());
                dataServer.setModelNames(modelNames);
            }
        }
        tabName=new ArrayList<>();
        fragments=new ArrayList<>();
        if (modelNames != null && modelNames.size() > 0){
            for (int i = 0;i < modelNames.size();i++){
                ModelItemEvent.DataBean item = modelNames.get(i);
                // Every shown module adds a tab title whatever its id; the switch then picks the
                // page fragment by id, and hidden modules add nothing.
                if (item.isShow())
                    tabName.add(item.name);
                //根据id判断选用哪个Fragment
                switch (item.id){
                    case "1":
                        if (item.isShow()) {
                            FollowFragment followFragment = new FollowFragment();
                            fragments.add(followFragment);
                        }
                        break;
                    case "2":
                        if (item.isShow())
                        fragments.add(new RecommendFragment());
                        break;
                    case "3":
                        if (item.isShow())
                        fragments.add(new HotNewFragment());
                        break;
                    case "4":
                        if (item.isShow())
                        fragments.add(new MediaListFragment());
                        break;
                    case "5":
                        if (item.isShow())
                        fragments.add(new VideoFragment());
                        break;
                    case "6":
                        if (item.isShow()) {
                            CompetitionFragment  competitionFragment = new CompetitionFragment();
                            fragments.add(competitionFragment);
                        }
                        break;
                    case "7":
                        if (item.isShow())
                        fragments.add(new BenefitFragment());
                        break;
                    case "8":
                        if (item.isShow()) {
                            FootmarkFragment footmarkFragment = new FootmarkFragment();
                            fragments.add(footmarkFragment);
                        }
                        break;
                    case "9":
                        if (item.isShow())
                        fragments.add(new PracticeFragment());
                        break;
                    case "10":
                        if (item.isShow())
                        fragments.add(new WeaponryFragment());
                        break;
                }

            }
        }
        viewPager.setAdapter(homeViewPager);
        tabLayout.setupWithViewPager(viewPager);
        // Opens on index 1, the second shown page. Example: shown modules with ids 1, 2 and 3 open
        // on the RecommendFragment built for id "2".
        viewPager.setCurrentItem(1);

        et_search.setOnClickListener((v)->{
            // tagId is read from the shown module at the pager's current index.
            if (modelNames != null && modelNames.size() > 0){
                Intent intent = new Intent(activity, SearchActivity.class);
                // The current page index is passed as a string, e.g. "2".
                intent.putExtra("item", "" + viewPager.getCurrentItem());
                // shown starts at -1 and is pre-incremented, so the first shown module matches
                // index 0. Example: on page 1 with modules 1 shown, 2 hidden and 3 shown, tagId is
                // "3".
                int shown = -1;
                for (ModelItemEvent.DataBean item : modelNames) {
                    if (item.isShow() && ++shown == viewPager.getCurrentItem()) {
                        intent.putExtra("tagId", item.id);
                        break;
                    }
                }
                // SearchActivity is only started when the module list is non-empty.
                intent.putExtra("home", true);
                startActivity(intent);
            }
        });
        // After 500 ms on this thread's Looper the score is read again, and the label itself also
        // opens CreditHomeActivity, like iv_score.
        new Handler().postDelayed(()->{
            String totalScore = DataServer.getSingleton().getTotalScore();
            if (!TextUtils.isEmpty(totalScore))
                tv_score.setText(totalScore);
            tv_score.setOnClickListener((view1)->{
                startActivity(new Intent(activity, CreditHomeActivity.class));
            });
        },500);
    }

    @Override
    protected void doDoes() {
        // The base class's swipe-back gesture is turned off for this screen.
        swipeBackLayout.setEnableGesture(false);
        // This fragment is the dialog's callback, so a pick in the dialog lands in onCallback.
        dialog.initDialog(activity, dataServer, this);
        iv_category.setOnClickListener((v)-> dialog.showDialog(toolbar));
    }

    /**
     * The message "arount" switches to the shown page that holds the module with id "6".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Eventbus(MessageEvnt evnt) {
        // Moves to the shown-page index of module id "6". shown counts shown modules before it, so
        // ids 1 shown, 2 hidden, 6 shown give page 1.
        if (evnt.msg.equals("arount")) {
            if (modelNames != null) {
                int shown = 0;
                for (int i = 0; i < modelNames.size(); i++) {
                    if ("6".equals(modelNames.get(i).id) && modelNames.get(i).isShow())
                        viewPager.setCurrentItem(shown);
                    if (modelNames.get(i).isShow())
                        shown++;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void Message(ScoreEvent scoreEvent){
        // The label is re-read from DataServer rather than from the event.
        tv_score.setText(DataServer.getSingleton().getTotalScore());
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super tears the view down, so no event handler touches released
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initInjector() {
        // Builds the fragment component on top of MainActivity's component and fills the @Inject
        // fields.
        DaggerHomeComponent.builder().mainComponent(MainActivity.getComponent()).build().inject(this);
    }

    @Override
    public void onCallback(String data, int position) {
        // The position from the dialog is used directly as the pager index.
        viewPager.setCurrentItem(position);
    }

    /**
     * Pages come from fragments and tab labels from tabName, both indexed by the same pager
     * position.
     */
    private class HomeViewPager extends FragmentStatePagerAdapter{
        public HomeViewPager(FragmentManager fm) {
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

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabName.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
