/*
 * Fills every hook of SmartRefreshLayoutFragment with no work. It supplies null for both the
 * refresh view and the presenter, and loadRefresh ignores refresh and load-more requests alike.
 */
package cn.melvirio.garmerix.fragment;

import android.view.View;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class EventReviewFragment extends SmartRefreshLayoutFragment{
    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {

    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        return null;
    }

    @Override
    protected void initRefreshView(View frame) {

    }

    @Override
    protected View getRefreshView() {
        return null;
    }

    @Override
    protected void loadRefresh(boolean isLoadMore) {

    }
}
