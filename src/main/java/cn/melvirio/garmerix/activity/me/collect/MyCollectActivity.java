/*
 * Loads the user's collect types from the presenter and builds one CollectContentFragment per type
 * in a tabbed ViewPager, passing the type value as the fragment's "type" argument. The edit button
 * posts "complie" messages on the EventBus to switch the fragments' edit mode. A page change or a
 * fragment's "cancelCom" message resets the button to its non-editing state. Tab titles are read
 * from data by the same position as fragments, so the two lists must stay index-aligned.
 */
package cn.melvirio.garmerix.activity.me.collect;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.me.presenter.CollectPresenter;
import cn.melvirio.garmerix.activity.me.view.CollectView;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.CollectTypeEvent;
import cn.melvirio.garmerix.model.MyCentModule;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectActivity extends BaseActivity<CollectPresenter, CollectView> implements CollectView {
    @Inject
    CollectPresenter mPresenter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView tv_compile;
    private List<Fragment> fragments;
    private CollectViewPagerAdapter adapter;
    private List<CollectTypeEvent.DataBean> data;

    @Override
    protected void initView(FrameLayout viewContent) {
        mPresenter.attachView(this);
        tabLayout = (TabLayout) viewContent.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) viewContent.findViewById(R.id.viewPager);
        tv_compile = (TextView) viewContent.findViewById(R.id.tv_compile);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
        tv_compile.setOnClickListener(view -> {
            // The edit button does nothing until at least one type has loaded.
            if (data == null || data.size() == 0) return;
            // When isComplie is true, the next tap turns edit mode on. Each tap posts the matching
            // flag and flips isComplie, so the button swaps between its cancel and edit labels.
            if (isComplie) {
                MessageEvnt evnt = new MessageEvnt("complie");
                evnt.isComplie = true;
                EventBus.getDefault().post(evnt);
                tv_compile.setText("取消");
                isComplie = false;
            } else {
                MessageEvnt evnt = new MessageEvnt("complie");
                evnt.isComplie = false;
                EventBus.getDefault().post(evnt);
                tv_compile.setText("编辑");
                isComplie = true;
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setComplie(MessageEvnt evnt) {
        // A fragment's pull-to-refresh has already left edit mode, so only the button and the flag
        // are reset here.
        if (evnt.msg.equals("cancelCom")) {
            tv_compile.setText("编辑");
            isComplie = true;
        }
    }

    /**
     * Starts true, so the first tap on the edit button turns editing on.
     */
    private boolean isComplie = true;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tab_layout;
    }

    @Override
    protected void initInjector() {
        DaggerMyCentComponent.builder().mainComponent(MainActivity.getComponent())
                .myCentModule(new MyCentModule()).build().inject(this);
    }

    @Override
    protected void doDoes() {
        mPresenter.getCollectTypeByUser();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                MessageEvnt evnt = new MessageEvnt("complie");
                evnt.isComplie = false;
                EventBus.getDefault().post(evnt);
                tv_compile.setText("编辑");
                isComplie = true;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected CollectPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void onCollectType(List<CollectTypeEvent.DataBean> data) {
        // data is kept for tab titles, and the fragments are built in the same order, so position
        // i means the same type in both lists.
        this.data = data;
        fragments = new ArrayList<>();
        for (CollectTypeEvent.DataBean dataBean : data) {
            CollectContentFragment contentFragment = new CollectContentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", dataBean.getValue());
            contentFragment.setArguments(bundle);
            fragments.add(contentFragment);
        }
        // With no types no adapter is set, so the pager stays empty and the edit button does
        // nothing.
        if (fragments.size() == 0) return;
        adapter = new CollectViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps all other pages alive around the current one; for example, 4 types give a limit of
        // 3, so switching tabs never tears down a fragment's view.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        tabLayout.setupWithViewPager(viewPager);
    }

    private class CollectViewPagerAdapter extends FragmentStatePagerAdapter {


        CollectViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return data.get(position).getName();
        }

        /**
         * Left empty, so a page that leaves the window is not removed from the FragmentManager and
         * keeps its view and state.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }
}
