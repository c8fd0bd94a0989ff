package cn.melvirio.garmerix.second.activity;

import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.JYMyStudyFragment;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

/**
 * My courses and study history (opened from the Me tab and the home header): hosts JYMyStudyFragment.
 */
public class JyMyStudyActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.jy_activity_my_study;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        viewContent.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        loadFragment(R.id.fl_content, new JYMyStudyFragment());
    }

    @Override
    protected void doDoes() {
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
