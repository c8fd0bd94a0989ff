/*
 * Hosts a RecommendFragment under a title bar and passes it the int "type" intent extra (default
 * 0) as its "type" argument. The title depends on that value: 1 shows a follow-more title, 2 a
 * my-follows title, and other values keep the layout's title.
 */
package cn.melvirio.garmerix.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.presenter.RecommendPresenter;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;

import com.garmeRix.baselibrary.base.BaseActivity;

public class RecommendUserActivity extends BaseActivity {

    private DefaultTitlebar titlebar;

    @Override
    protected void initView(FrameLayout viewContent) {
        // Held so doDoes can set the title text once the type is known.
        titlebar = viewContent.findViewById(R.id.titleBar);

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.recommend_user_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        RecommendFragment recommendFragment = new RecommendFragment();

        // A missing extra gives 0, which the fragment treats like 2 because any value other than 1
        // lists followed users.
        int type = this.getIntent().getIntExtra("type", 0);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        // Arguments are attached before the fragment is loaded so its getNewsType finds them.
        recommendFragment.setArguments(bundle);
        loadBFragment(R.id.frame, recommendFragment);

        switch (type){
            case 1:
                titlebar.tv_title.setText("关注更多");
                break;
            case 2:
                titlebar.tv_title.setText("我的关注");

                break;
        }
    }

    @Override
    protected RecommendPresenter createPresenter() {
        return null;
    }
}
