/*
 * Inflates its layout and wires the back arrow to finish. It has no other behaviour, injects
 * nothing and has no presenter, so any scanning logic would have to be added to initView.
 */
package cn.melvirio.garmerix.second.activity;

import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

/**
 * 扫一扫: the scanner screen of the militia centre; the camera is a device and is not rebuilt, so it shows only its frame.
 */
public class MbZxingActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.jy_activity_mb_zxing;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        // Back is the screen's only interaction.
        viewContent.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void doDoes() {
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
