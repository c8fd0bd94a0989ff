/*
 * A BaseFragment that shows sing_layout_fragment. It has no bar view and no presenter, and its
 * initInjector, initView and doDoes hooks are empty.
 */
package cn.melvirio.garmerix.fragment;

import android.view.View;

import cn.melvirio.garmerix.R;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class SingInFragment  extends BaseFragment {
    @Override
    public int LayoutView() {
        return R.layout.sing_layout_fragment;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected void initInjector() {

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

    }
}
