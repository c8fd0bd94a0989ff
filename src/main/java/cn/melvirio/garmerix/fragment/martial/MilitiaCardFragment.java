/*
 * Displays the static militia card layout with no presenter, no injection and no data loading;
 * when doDoes runs, it switches off the inherited swipe-back gesture.
 */
package cn.melvirio.garmerix.fragment.martial;

import android.view.View;

import cn.melvirio.garmerix.R;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

/**
 * 民兵证
 */

public class MilitiaCardFragment extends BaseFragment {

    @Override
    public int LayoutView() {
        return R.layout.militia_card_fragment;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void doDoes() {
        // Turns off swipe-back here, so a swipe gesture does not dismiss this screen.
        swipeBackLayout.setEnableGesture(false);
    }

    @Override
    protected void initInjector() {

    }
}
