/*
 * Shows the drill_course_fragment layout unchanged. It returns null for the bar view and the
 * presenter, and every init and loading hook is empty, so the page holds no state and fetches
 * nothing.
 */
package cn.melvirio.garmerix.fragment;

import android.view.View;

import cn.melvirio.garmerix.R;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class DrillCourseFragment extends BaseFragment{
    @Override
    public int LayoutView() {
        return R.layout.drill_course_fragment;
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

    }

    @Override
    protected void initInjector() {

    }
}
