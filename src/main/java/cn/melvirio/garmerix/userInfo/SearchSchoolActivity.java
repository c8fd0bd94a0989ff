/*
 * Screen that only inflates the school layout; it does no view setup or startup work and creates
 * no presenter.
 */
package cn.melvirio.garmerix.userInfo;

import cn.melvirio.garmerix.R;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class SearchSchoolActivity extends BaseActivity {
    @Override
    protected int attachLayoutRes() {
        return R.layout.school_layout_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {

    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
