/*
 * Sets up a course screen with an image that closes the activity when tapped, and an immersive
 * status bar that uses light text over a transparent color. doDoes also adds two tab labels, one
 * for training items and one for completed items, and initView creates an empty fragment list. The
 * presenter arrives through injection from the MyCent component, and createPresenter returns that
 * injected instance, so injection has to happen before the base class asks for it.
 */
package cn.melvirio.garmerix.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.model.MyCentModule;
import cn.melvirio.garmerix.presenter.MilitaryCoursePresenter;
import cn.melvirio.garmerix.view.MilitaryCourseView;

import com.gyf.immersionbar.ImmersionBar;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 军事课程
 */
public class MilitaryCourseActivity extends BaseActivity<MilitaryCoursePresenter, MilitaryCourseView> implements MilitaryCourseView {

    /**
     * Starts empty and is filled with the two labels in doDoes.
     */
    private List<String> names = new ArrayList<>();
    @Inject
    MilitaryCoursePresenter mPresenter;
    private ViewPager viewPager;
    private ImageView image;
    private List<Fragment> fragments;

    @Override
    protected int attachLayoutRes() {
        return R.layout.military_course_layout;
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        viewPager = viewContent.findViewById(R.id.viewPager);
        image = viewContent.findViewById(R.id.image);
        image.setOnClickListener(view -> {
            finish();
        });
        fragments = new ArrayList<>();
    }

    @Override
    protected void initInjector() {
        DaggerMyCentComponent.builder().myCentModule(new MyCentModule()).mainComponent(MainActivity.getComponent()).build().inject(this);
    }


    @Override
    protected void doDoes() {
        // keyboardEnable lets the content adjust for the soft keyboard under the immersive bar,
        // and navigationBarEnable(false) leaves the navigation bar unchanged.
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(false).statusBarColor(R.color.transparency).navigationBarEnable(false).init();

        names.add("我的训练");
        names.add("我的完成");
    }

    @Override
    protected MilitaryCoursePresenter createPresenter() {
        return mPresenter;
    }
}
