/*
 * Builds a two-page pager, with a collection page at position 0 and an exhibition page at position
 * 1. The pages are switched by swiping or by tapping one of two NiceSpinner headers, and each
 * header drops down a four-column grid of tag names. The presenter is attached in initInjector,
 * and from doDoes on it fetches the banner, the tag lists of types 17 and 23, and paged lists of
 * each kind. Its callbacks hide the loading view, fill the banner and tag grids, and post list
 * pages to the activity-scoped CollectViewModel and ExhibitionViewModel for observers to pick up.
 * The collected and exhibition flags, the header tints and the chosen tag ids and page indices are
 * shared between the click handlers, the page listener and loadRefresh.
 */
package cn.melvirio.garmerix.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.SinnerAdapter;
import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.fragment.event.CollectEvent;
import cn.melvirio.garmerix.fragment.event.CollectViewModel;
import cn.melvirio.garmerix.fragment.event.ExhibitionViewModel;
import cn.melvirio.garmerix.fragment.event.NewsDetails;
import cn.melvirio.garmerix.fragment.event.TagsEvent;
import cn.melvirio.garmerix.fragment.presenter.FootMarkPresenter;
import cn.melvirio.garmerix.fragment.view.FootMarkView;
import cn.melvirio.garmerix.widget.BannerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * 脚印
 */

public class FootmarkFragment extends SmartRefreshLayoutFragment<FootMarkPresenter,FootMarkView> implements FootMarkView{

    /**
     * Created and attached in initInjector and handed out by craterPresenter; every data request
     * in this class goes through it.
     */
    FootMarkPresenter mPresenter;
    private ExhibitionFragment exhibitionFragment;
    private CollectFragment collectFragment;
    private ViewPager viewPager;
    private NiceSpinner spinner;
    private NiceSpinner zg_spinner;
    private RelativeLayout rlCollect;
    /**
     * collected and exhibition mark the active header; each header's click listener skips its
     * restyle and page switch while its own flag is already true.
     */
    private boolean collected=false;
    private boolean exhibition=false;
    private final static String TAG = FootmarkFragment.class.getSimpleName();
    private List<Fragment> fragments;
    private FootmarkPagerAdapter adapter;
    private List<String> dataset;
    private SinnerAdapter sinnerAdapter;
    /**
     * Chosen position in each tag grid, starting at 0, so the first tag is marked when a drop-down
     * first opens; the -1 checks guard against an unset choice before unmarking.
     */
    private int sc_index=0;
    private int zg_index=0;
    private SinnerAdapter zg_Adapter;
    /**
     * Tag beans from onTags, index-aligned with the names in dataset and dataset2, so grid
     * position i maps to tagsType17.get(i) or tagsType23.get(i); they stay null until onTags
     * arrives for that type.
     */
    private List<TagsEvent.DataBean> tagsType17;
    private List<TagsEvent.DataBean> tagsType23;
    private List<String> dataset2;
    private BannerView bannerView;
    /**
     * Tag id filters for the collection and exhibition lists; empty until a tag is picked, and
     * reused by every later refresh and load-more.
     */
    private String titleType="";
    private String titleType_ex="";
    /**
     * Page number of the exhibition list, kept apart from the inherited pageIndex used by the
     * collection list; reset to 0 on a new tag or a full refresh and incremented on load-more.
     */
    private int pageIndex_ex = 0;
    private View loadingView;

    @Override
    protected void initInjector() {
        mPresenter = new FootMarkPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void doDoes() {
        // setLoadingMoreData(true) is called up front and again by both list callbacks whenever a
        // page comes back full.
        setLoadingMoreData(true);
        // Page order matters: index 0 must be the collection page and index 1 the exhibition page,
        // because the header handlers call setCurrentItem(0 or 1) and onPageSelected tests those
        // positions.
        fragments=new ArrayList<>();
        collectFragment=new CollectFragment();
        fragments.add(collectFragment);
        exhibitionFragment=new ExhibitionFragment();
        fragments.add(exhibitionFragment);
        if (adapter!=null)
        {
            adapter=null;
        }
        // The inherited childFragmentManager is used so the two pages are nested under this
        // fragment rather than the activity.
        adapter=new FootmarkPagerAdapter(childFragmentManager);
        viewPager.setAdapter(adapter);
        dataset=new LinkedList<>();
        // The collection drop-down is a RecyclerView with 4 columns; its adapter is bound to
        // dataset, which onTags fills with names.
        RecyclerView recycler=spinner.getRecycler();
        recycler.setLayoutManager(new GridLayoutManager(activity,4));
        sinnerAdapter=new SinnerAdapter(dataset);
        recycler.setAdapter(sinnerAdapter);
        // Picking a collection tag unmarks the old cell, marks the new one and stores its
        // position. It then clears isLoadMore and pageIndex, so the reply counts as a fresh first
        // page, and asks for page 0 filtered by that tag's id. Example: tapping the third cell
        // gives index 2, so titleType becomes tagsType17.get(2).getId() and the request is (0,
        // pageContSize, that id).
        sinnerAdapter.setOnLisenterClick((index -> {
            if (sc_index!=-1)
            {
                sinnerAdapter.setChoosed(sc_index,false);
            }
            sinnerAdapter.setChoosed(index,true);
            sc_index=index;
            isLoadMore=false;
            TagsEvent.DataBean dataBean=tagsType17.get(index);
            titleType=dataBean.getId();
            pageIndex=0;
            mPresenter.getMilitaryCollectionList(pageIndex,pageContSize,dataBean.getId());
            spinner.dismissDropDown();
        }));
        dataset2=new LinkedList<>();
        RecyclerView recycler1=zg_spinner.getRecycler();
        recycler1.setLayoutManager(new GridLayoutManager(activity,4));
        zg_Adapter=new SinnerAdapter(dataset2);
        recycler1.setAdapter(zg_Adapter);
        // Same flow for exhibition tags, using zg_index, titleType_ex, pageIndex_ex and
        // getPavilionList.
        zg_Adapter.setOnLisenterClick(index -> {
            if (zg_index!=-1)
            {
                zg_Adapter.setChoosed(zg_index,false);
            }
            zg_Adapter.setChoosed(index,true);
            zg_index=index;
            isLoadMore=false;
            TagsEvent.DataBean dataBean=tagsType23.get(index);
            titleType_ex=dataBean.getId();
            pageIndex_ex=0;
            mPresenter.getPavilionList(pageIndex_ex,pageContSize,dataBean.getId());
            zg_spinner.dismissDropDown();
        });

        // The collection header starts highlighted to match page 0, although collected stays false
        // until the first header tap or page change.
        spinner.setTintColor(R.color.colorDefaultTitlebarBg);
        spinner.setTintTextColor(getResources().getColor(R.color.colorDefaultTitlebarBg));
        spinner.setIsChooseed(true);
        // Each time a drop-down opens, the stored choice is marked again in its grid.
        spinner.setSinnperLisenter(new NiceSpinner.addOnSpinnerClick() {
            @Override
            public void onSpinnerShow() {
                if (sc_index!=-1)
                {
                    sinnerAdapter.setChoosed(sc_index,true);
                }
            }

            @Override
            public void onSpinnerDiss() {

            }
        });

        zg_spinner.setSinnperLisenter(new NiceSpinner.addOnSpinnerClick() {
            @Override
            public void onSpinnerShow() {
                if (zg_index!=-1)
                {
                    zg_Adapter.setChoosed(zg_index,true);
                }
            }

            @Override
            public void onSpinnerDiss() {

            }
        });

        // Tapping the inactive collection header activates it, greys the exhibition header, closes
        // that header's drop-down and moves to page 0; onPageSelected then applies the same
        // styling once more.
        spinner.setOnClickListener(v -> {
            if (!collected)
            {
                collected=true;
                spinner.setTintColor(R.color.colorDefaultTitlebarBg);
                spinner.setTintTextColor(getResources().getColor(R.color.colorDefaultTitlebarBg));
                spinner.setIsChooseed(true);
                exhibition=false;
                zg_spinner.setTintColor(R.color.seven_color);
                zg_spinner.setTintTextColor(getResources().getColor(R.color.seven_color));
                zg_spinner.setIsChooseed(false);
                zg_spinner.dismissDropDown();
                viewPager.setCurrentItem(0);
            }
        });

        zg_spinner.setOnClickListener(v -> {
            if (!exhibition)
            {
                collected=false;
                spinner.setTintColor(R.color.seven_color);
                spinner.setTintTextColor(getResources().getColor(R.color.seven_color));
                spinner.setIsChooseed(false);
                spinner.dismissDropDown();
                exhibition=true;
                zg_spinner.setTintColor(R.color.colorDefaultTitlebarBg);
                zg_spinner.setTintTextColor(getResources().getColor(R.color.colorDefaultTitlebarBg));
                zg_spinner.setIsChooseed(true);
                viewPager.setCurrentItem(1);
            }
        });
        // Keeps header state in step with swipes, so the styling follows the page however it was
        // reached; the header that becomes inactive also gets setArrowRed.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position==0)
                {
                    collected=true;
                    spinner.setTintColor(R.color.colorDefaultTitlebarBg);
                    spinner.setTintTextColor(getResources().getColor(R.color.colorDefaultTitlebarBg));
                    spinner.setIsChooseed(true);
                    exhibition=false;
                    zg_spinner.setTintColor(R.color.seven_color);
                    zg_spinner.setTintTextColor(getResources().getColor(R.color.seven_color));
                    zg_spinner.setIsChooseed(false);
                    zg_spinner.setArrowRed();
                }
                if (1==position)
                {
                    collected=false;
                    spinner.setTintColor(R.color.seven_color);
                    spinner.setTintTextColor(getResources().getColor(R.color.seven_color));
                    spinner.setIsChooseed(false);
                    spinner.setArrowRed();
                    exhibition=true;
                    zg_spinner.setTintColor(R.color.colorDefaultTitlebarBg);
                    zg_spinner.setTintTextColor(getResources().getColor(R.color.colorDefaultTitlebarBg));
                    zg_spinner.setIsChooseed(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both first pages are requested with the still empty tag filter. Then the module-17
        // banner and the tag lists for types 17 and 23 are requested; their replies arrive in
        // onBanner and onTags.
        mPresenter.getMilitaryCollectionList(pageIndex,pageContSize,titleType);
        mPresenter.getPavilionList(pageIndex_ex,pageContSize,titleType);
        mPresenter.bannerByModule(17);
        mPresenter.getTag(17);
        mPresenter.getTag(23);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected FootMarkPresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void initRefreshView(View frame) {
        viewPager=frame.findViewById(R.id.viewPager_foot);
        spinner=frame.findViewById(R.id.nice_spinner);
        zg_spinner=frame.findViewById(R.id.zg_spinner);
        rlCollect=frame.findViewById(R.id.relat_collect);
        bannerView=frame.findViewById(R.id.image);
        loadingView=frame.findViewById(R.id.loading_view);
    }

    @Override
    protected View getRefreshView() {
        // Inflated without a parent, so the layout params of the footmark_fragment root are not
        // applied at inflation time.
        return getLayoutInflater().inflate(R.layout.footmark_fragment,null);
    }

    @Override
    protected void loadRefresh(boolean isLoadMore) {
        // A pull refresh resets pageIndex_ex to 0 and reloads the banner, while load-more advances
        // pageIndex_ex by one. Example: a refresh followed by two load-mores asks for exhibition
        // page 2. The collection request reuses pageIndex as it currently stands.
        if (!isLoadMore)
        {
            pageIndex_ex=0;
        }else {
            pageIndex_ex++;
        }

        if (!isLoadMore)
        {
            mPresenter.bannerByModule(17);
        }
        mPresenter.getMilitaryCollectionList(pageIndex,pageContSize,titleType);
        mPresenter.getPavilionList(pageIndex_ex,pageContSize,titleType_ex);
    }

    @Override
    public void OnMilitaryCollectionList(List<NewsDetails.DataBean> data) {
        // Ends the refresh indicator and hides the loading view the first time a reply arrives.
        stopRefesh();
        if (loadingView.getVisibility()==View.VISIBLE)
        {
            loadingView.setVisibility(View.GONE);
        }
        // A full page, such as 10 items when pageContSize is 10, signals that more may follow, so
        // load-more is switched back on.
        if (data.size()==pageContSize)
        {
            setLoadingMoreData(true);
        }
        // The view model is scoped to the activity, so any fragment of the same activity that asks
        // for CollectViewModel shares it; the cast needs the activity to be a FragmentActivity.
        CollectViewModel collectViewModel= ViewModelProviders.of((FragmentActivity) activity).get(CollectViewModel.class);
        Log.i("Constraints","onChangeding: "+data.size());
        // postValue hands the page over through LiveData on the main thread. isLoadMore travels
        // with it so observers can tell a next page from a fresh one.
        collectViewModel.getNameEvent().postValue(new CollectEvent(data,isLoadMore));
        collectViewModel.isLoadMore().postValue(isLoadMore);
    }

    @Override
    public void OnPavilionList(List<NewsDetails.DataBean> data) {
        stopRefesh();
        if (loadingView.getVisibility()==View.VISIBLE)
        {
            loadingView.setVisibility(View.GONE);
        }
        if (data.size()==pageContSize)
        {
            setLoadingMoreData(true);
        }
        // Same delivery as the collection list, through the activity-scoped ExhibitionViewModel.
        ExhibitionViewModel collectViewModel= ViewModelProviders.of((FragmentActivity) activity).get(ExhibitionViewModel.class);
        collectViewModel.getNameEvent().postValue(new CollectEvent(data,isLoadMore));
        collectViewModel.isLoadMore().postValue(isLoadMore);
    }

    @Override
    public void onBanner(List<BannerList.DataBean> data) {
        if (loadingView.getVisibility()==View.VISIBLE)
        {
            loadingView.setVisibility(View.GONE);
        }
        // A null or empty banner list hides the banner and stops here; a later non-empty reply
        // makes it visible again before the list is set.
        if (data==null||data.size()==0)
        {
            bannerView.setVisibility(View.GONE);
            return;
        }
        if (bannerView.getVisibility()==View.GONE)
        {
            bannerView.setVisibility(View.VISIBLE);
        }
        bannerView.setBannerList(data);
    }

    @Override
    public void onTags(List<TagsEvent.DataBean> data, int type) {
        // type picks the grid: 17 is the collection tags, 23 the exhibition tags. Names are
        // appended in the same order as data, which keeps grid positions aligned with the stored
        // beans.
        if (type==17)
        {
            tagsType17=data;
            for(TagsEvent.DataBean dataBean:data)
            {
                dataset.add(dataBean.getName());
            }
            sinnerAdapter.setNewData(dataset);
        }
        if (type==23)
        {
            tagsType23=data;
            for(TagsEvent.DataBean dataBean:data)
            {
                dataset2.add(dataBean.getName());
            }
            zg_Adapter.setNewData(dataset2);
        }
    }

    @Override
    public void onBannerError() {
        // On a banner error the refresh only ends and the loading view is hidden; the banner keeps
        // its current state.
        stopRefesh();
        if (loadingView.getVisibility()==View.VISIBLE)
        {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this page is hidden, for example by swiping away in HomeFragment's pager, both
        // drop-downs are closed. The spinner null check skips calls made before initRefreshView
        // has found the views.
        if (!isVisibleToUser&&spinner!=null)
        {
            zg_spinner.dismissDropDown();
            spinner.dismissDropDown();
        }
    }

    /**
     * Two-page adapter over the fragments list; as a FragmentStatePagerAdapter it may save and
     * destroy page state when pages leave view.
     */
    private class FootmarkPagerAdapter extends FragmentStatePagerAdapter
    {
        public FootmarkPagerAdapter(FragmentManager fm) {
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
    }
}
