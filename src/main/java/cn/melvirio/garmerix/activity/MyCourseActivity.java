/*
 * Displays the course_activity layout with no presenter, injection or data loading; every
 * lifecycle hook is empty, so the screen stays static.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.R;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class MyCourseActivity extends BaseActivity {
    @Override
    protected int attachLayoutRes() {
        return R.layout.course_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void doDoes() {

    }
}
