/*
 * Adds a banner carousel header above the news list provided by NewsListFragment. initHeaderView
 * inflates a fresh header each time it runs and replaces the previous one. On the first page,
 * initData asks BannerPresenter for banners of the subclass's initBannerType. The presenter
 * returns them through IBannerView.setBannerList, which puts them into mBannerView. Subclasses can
 * fill fl_banner, the area beside the carousel, by overriding initFrameBanner.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.view.View;
import android.widget.FrameLayout;

import cn.melvirio.aframework.presenter.PullToRefreshPresenter;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.bean.BannerList;
import cn.melvirio.garmerix.bean.NewsList;
import cn.melvirio.garmerix.presenter.BannerPresenter;
import cn.melvirio.garmerix.view.IBannerView;
import cn.melvirio.garmerix.widget.BannerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BannerNewsListFragment extends NewsListFragment implements IBannerView {

    protected View headerView;
    protected BannerView mBannerView;// 轮播banner
    protected FrameLayout fl_banner;// 轮播旁边的Layout

    @Override
    public void initHeaderView(BaseQuickAdapter<NewsList, BaseViewHolder> adapter) {
        // Removing the old header first keeps repeated calls from stacking several banners on the
        // adapter.
        if (headerView != null) {
            adapter.removeHeaderView(headerView);
            headerView = null;
        }
        headerView = View.inflate(mActivity, R.layout.fragment_banner_news_list_header, null);
        mBannerView = (BannerView) headerView.findViewById(R.id.mBannerView);
        fl_banner = (FrameLayout) headerView.findViewById(R.id.fl_banner);
        // Runs before the header is attached, so subclasses can fill fl_banner here; it does
        // nothing by default.
        initFrameBanner();
        adapter.addHeaderView(headerView);
    }

    public void initFrameBanner() {

    }

    @Override
    public PullToRefreshPresenter initPresenter() {
        // getBannerList casts mPresenter to BannerPresenter, so a subclass that returns another
        // presenter type here would fail with a ClassCastException.
        return new BannerPresenter();
    }

    @Override
    public void initData() {
        // Banners are fetched only with the first page. For example, pageindex 2 loads just the
        // next news page and the carousel keeps its banners.
        if (pageindex == 1) {
            getBannerList();
        }
        super.initData();
    }

    protected void getBannerList() {
        ((BannerPresenter) mPresenter).getBannerList(initBannerType());
    }

    /**
     * 设置轮播banner
     */
    @Override
    public void setBannerList(List<BannerList> bannerList) {
        // Banners that arrive before the header has been inflated are dropped.
        if (mBannerView != null) {
            mBannerView.setBannerList(bannerList);
        }
    }

    public abstract int initBannerType();
}
