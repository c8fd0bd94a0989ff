/*
 * Hosts two tabs, a recruitment news list and a phone contact list, under a banner, and drives
 * both with one presenter and one pull-to-refresh. Refresh and load-more go to whichever tab is
 * current. Tab 0 uses the base class's pageIndex and pageContSize; tab 1 uses its own page counter
 * and the region filters set through sizer. Replies are not drawn here: OnJoinDatas and
 * onJoinArmyPhone post them to activity-scoped ViewModels, and JoinArmyNewsListFragment observes
 * the news one. JoinMore and JoinMorePhone stop load-more handling once a reply comes back shorter
 * than pageSize.
 */
package cn.melvirio.garmerix.fragment.martial;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.fragment.OnItemClickAdapter;
import cn.melvirio.garmerix.fragment.SmartRefreshLayoutFragment;
import cn.melvirio.garmerix.fragment.component.DaggerMartialComponent;
import cn.melvirio.garmerix.fragment.event.CollectEvent;
import cn.melvirio.garmerix.fragment.event.JoinArmyPhoneViewModel;
import cn.melvirio.garmerix.fragment.event.JoinArmyViewModel;
import cn.melvirio.garmerix.fragment.event.NewsDetails;
import cn.melvirio.garmerix.fragment.martial.adapter.JoinArmyPhoneListFragment;
import cn.melvirio.garmerix.fragment.martial.event.JoinArmyPhoneList;
import cn.melvirio.garmerix.fragment.module.MartialModule;
import cn.melvirio.garmerix.fragment.presenter.JoinArmyPresenter;
import cn.melvirio.garmerix.fragment.view.JoinArmyView;
import cn.melvirio.garmerix.widget.BannerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class JoinArmyFragment extends SmartRefreshLayoutFragment<JoinArmyPresenter, JoinArmyView> implements OnItemClickAdapter, JoinArmyView, JoinArmyPhoneListFragment.phoneSizer {
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    private ArrayList<String> listTitle;
    private ArrayList<Fragment> listFragment;
    private String title;
    protected BannerView mBannerView;
    private List<NewsDetails.DataBean> dataBeans;
    private View loadingView;//外层懒加载的view
    private RelativeLayout rl_status;//外层状态栏
    private LinearLayout line_status;//复用的重新刷新的view
    private ProgressBar probar;//进度条
    /**
     * A short news page clears this and a refresh sets it again; while it is false, load-more news
     * replies are dropped.
     */
    private boolean JoinMore = true;//是否加载更多
    /**
     * Same rule for phone pages, but only load-more replies can clear it.
     */
    private boolean JoinMorePhone = true;//电话获取是否加载更多
    /**
     * Phone rows gathered so far; it stays null until the first phone refresh, and load-more
     * replies before that are ignored.
     */
    private List<JoinArmyPhoneList.DataBean> data;//数据源集合
    /**
     * Phone page counter; it advances only on load-more while tab 1 is showing, and refresh or
     * sizer reset it to 0.
     */
    private int page = 0;     //页数
    private int pageSize = 20;   //每页长度
    /**
     * Region filters sent with every phone request; they stay null until sizer is called.
     */
    private String province;
    private String city;
    private String area;
    @Inject
    JoinArmyPresenter mPresenter;

    @Override
    protected void initInjector() {
        DaggerMartialComponent.builder()
                .mainComponent(MainActivity.getComponent())
                .martialModule(new MartialModule()).build().inject(this);
    }

    @Override
    protected void doDoes() {
        // First load requests the module-19 banner and the first page of both tabs at once, so
        // both ViewModels get data before either tab is opened.
        mPresenter.bannerByModule(19);
        mPresenter.JoinArmyData(pageIndex, pageContSize, title);
        mPresenter.JoinArmyPhone(page, pageSize, title, province, city, area);
        setLoadingMoreData(true);
    }

    @Override
    protected JoinArmyPresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void initRefreshView(View frame) {

        mPresenter.attachView(this);

        // All views are looked up before initFragment, which needs viewPager and tabLayout.
        mBannerView = frame.findViewById(R.id.joinBannerview);
        tabLayout = frame.findViewById(R.id.tabLayout);
        loadingView = frame.findViewById(R.id.loading_view);//外层的加载覆盖view
        viewPager = frame.findViewById(R.id.viewPager);
        rl_status = frame.findViewById(R.id.rl_status);//复用的加载覆盖状态的view
        line_status = frame.findViewById(R.id.line_status);//复用的重新刷新ziew
        probar = frame.findViewById(R.id.probar);
        //初始化viewpager以及Tab的指示器
        initFragment();
    }

    /**
     * 初始化Fragment的方法
     */
    private void initFragment() {
        //初始化添加集合
        listTitle = new ArrayList<>();
        // Titles are matched to fragments by position, so this order must match listFragment;
        // index 1 is the phone tab that loadRefresh checks.
        listTitle.add("征兵资讯");
        listTitle.add("电话咨询");

        //添加fragment
        listFragment = new ArrayList<>();
        JoinArmyNewsListFragment joinArmyNewsListFragment = new JoinArmyNewsListFragment();
        listFragment.add(joinArmyNewsListFragment);
        //添加电话
        JoinArmyPhoneListFragment joinArmyPhoneListFragment = new JoinArmyPhoneListFragment();
        // Registers this fragment as the phone list's filter callback, so region choices arrive in
        // sizer.
        joinArmyPhoneListFragment.setPhoneSizer(this);
        listFragment.add(joinArmyPhoneListFragment);
        //开启适配器
        viewPager.setAdapter(new JoinArmyPagerAdapter(getChildFragmentManager()));
        //  把tabLayout和viewPager进行关联
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Serves the prebuilt fragments in listFragment rather than creating new ones. It is built on
     * the child fragment manager, so the pages are nested in this fragment.
     */
    private class JoinArmyPagerAdapter extends FragmentStatePagerAdapter {

        JoinArmyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return JoinArmyFragment.this.listFragment.get(i);
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return JoinArmyFragment.this.listTitle.get(position);
        }
    }

    @Override
    protected View getRefreshView() {
        return getLayoutInflater().inflate(R.layout.join_army_layout, null);
    }

    @Override
    protected void loadRefresh(boolean isLoadMore) {
        if (!isLoadMore) {
            mPresenter.bannerByModule(19);
        }
        //判断是否是刷新
        if (isLoadMore) {//加载
            // The phone page advances only while the phone tab is showing; news paging uses the
            // base class's pageIndex.
            if (viewPager.getCurrentItem() == 1) {
                page++;
            }
        } else {
            // A refresh resets the phone page even when the news tab is showing.
            page = 0;//刷新
        }
        //数据的刷新 以及 嵌套viewpager的所有事件的操作 将要批量传输数据
        //1.当前是哪一个 taba
        int currentItem = viewPager.getCurrentItem();
        Log.i("Constraints", "loadRefresh: " + currentItem);
        // Only the current tab's list is requested; e.g. a load-more on tab 1 with page at 2 asks
        // for phone page 3 and leaves news untouched.
        if (currentItem == 0) {//0
            mPresenter.JoinArmyData(pageIndex, pageContSize, title);//征兵资讯
        } if (currentItem == 1) {//1
            mPresenter.JoinArmyPhone(page, pageSize, title, province, city, area);//电话接口
        }
        //需要分页加载  的处理
        setLoadingMoreData(true);
    }

    @Override
    public void OnItemClick(NewsDetails.DataBean item) {
    }

    @Override
    public void OnItemKBClick(NewsDetails.DataBean item, int position) {
    }


    @Override
    public void OnJoinDatas(List<NewsDetails.DataBean> data) {
        // Whichever first reply arrives hides the outer loading overlay.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
        stopRefesh();
        if (isLoadMore) {//判断上降还是刷新
            // After a short page, load-more replies are dropped and nothing is posted.
            if (JoinMore) {//默认可以加载
                // If no refresh has set dataBeans yet, a new list is started here.
                if (dataBeans == null) {
                    dataBeans = new ArrayList<>();
                }
                dataBeans.addAll(data);
                JoinArmyViewModel collectViewModel = ViewModelProviders.of((FragmentActivity) activity).get(JoinArmyViewModel.class);
                // Posts only the new page, flagged as load-more; the observer in
                // JoinArmyNewsListFragment appends it to its own list.
                collectViewModel.getNameEvent().postValue(new CollectEvent(data, isLoadMore));
                collectViewModel.isLoadMore().postValue(isLoadMore);
            }
        } else {
            if (dataBeans != null) {
                // Empties the old list before the reply replaces the reference.
                dataBeans.clear();
            }
            JoinMore = true;//下录刷之后可以加载
            dataBeans = data;
            JoinArmyViewModel collectViewModel = ViewModelProviders.of((FragmentActivity) activity).get(JoinArmyViewModel.class);
            // Posted with isLoadMore false, so the observer replaces its list.
            collectViewModel.getNameEvent().postValue(new CollectEvent(data, isLoadMore));
            collectViewModel.isLoadMore().postValue(isLoadMore);
        }
        // Runs after both branches; e.g. a reply of 12 items is below pageSize 20, so JoinMore
        // turns false and later load-more replies are dropped until the next refresh.
        if (data.size() < pageSize) {//判断加载数据长度是否小于20
            JoinMore = false;
        }
    }

    @Override
    public void onBanner(List<BannerList.DataBean> data) {
        stopRefesh();
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
        // An empty banner list hides the banner view.
        if (data.size() != 0) {
            mBannerView.setVisibility(View.VISIBLE);
            mBannerView.setBannerList(data);
        } else {
            mBannerView.setVisibility(View.GONE);
        }
    }

    //电话数据
    @Override
    public void onJoinArmyPhone(List<JoinArmyPhoneList.DataBean> data) {
        Log.i("Constraints", "onJoinArmyPhone: " + data.size());
        Log.i("Constraints", "onJoinArmyPhone: " + isLoadMore);
        Log.i("Constraints", "onJoinArmyPhone: " + JoinMorePhone);
        stopRefesh();
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
        if (isLoadMore) {//判断上降还是刷新
            if (JoinMorePhone) {//默认可以加载
                // A load-more that arrives before any phone refresh has stored a list is ignored.
                if (this.data == null) {
                    return;
                }
                this.data.addAll(data);
                JoinArmyPhoneViewModel collectViewModel = ViewModelProviders.of((FragmentActivity) activity).get(JoinArmyPhoneViewModel.class);
                JoinArmyPhoneList joinArmy = new JoinArmyPhoneList();
                joinArmy.setData(data);
                // The wrapper carries the flag so observers of the phone ViewModel can tell an
                // appended page from a replacement.
                joinArmy.isLoadMore = isLoadMore;
                collectViewModel.getNameEvent().postValue(joinArmy);
            }
            // Checked only for load-more replies; a short refresh reply leaves JoinMorePhone true.
            if (data.size() < pageSize) {//判断加载数据长度是否小于20
                JoinMorePhone = false;
            }
        } else {
            JoinMorePhone = true;//下录刷之后可以加载
            // Keeps the reply list itself, so later pages are appended to this same list.
            this.data = data;
            JoinArmyPhoneViewModel collectViewModel = ViewModelProviders.of((FragmentActivity) activity).get(JoinArmyPhoneViewModel.class);
            JoinArmyPhoneList joinArmy = new JoinArmyPhoneList();
            joinArmy.setData(data);
            joinArmy.isLoadMore = isLoadMore;
            collectViewModel.getNameEvent().postValue(joinArmy);
        }
    }

    @Override
    public void onErrorJoinDatas() {
        stopRefesh();
        // The retry view appears only while the first-load overlay is still up; once content is
        // visible, a failure only stops the refresh.
        if (loadingView.getVisibility() == View.VISIBLE) {
            rl_status.setBackgroundColor(Color.WHITE);
            line_status.setVisibility(View.VISIBLE);
        }
    }

    //电话接口参数
    @Override
    public void sizer(String province, String city, String area) {
        // Stores the region for this request and for later phone requests made by loadRefresh.
        this.province = province;
        this.city = city;
        this.area = area;
        page = 0;
        // Forced to false so onJoinArmyPhone handles the reply as a refresh, replacing the list
        // and re-enabling load-more.
        isLoadMore = false;
        Log.i("Constraints", "sizer: " + province);
        Log.i("Constraints", "sizer: " + city);
        Log.i("Constraints", "sizer: " + area);
        mPresenter.JoinArmyPhone(page, pageSize, title, province, city, area);
    }
}
