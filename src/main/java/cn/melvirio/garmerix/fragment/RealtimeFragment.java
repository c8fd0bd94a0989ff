/*
 * A SmartRefreshLayoutFragment whose hooks all do nothing: it creates no presenter, adds no
 * content view to the refresh frame, and loads nothing on refresh or load-more.
 */
package cn.melvirio.garmerix.fragment;

import android.view.View;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class RealtimeFragment  extends SmartRefreshLayoutFragment{
    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {

    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        // Returning null means onFragmentFirstVisible attaches no presenter.
        return null;
    }

    @Override
    protected void initRefreshView(View view) {

    }

    @Override
    protected View getRefreshView() {
        // With null here, onCreateView adds no child to the frame.
        return null;
    }

    @Override
    protected void loadRefresh(boolean isLoadMore) {

    }
}
