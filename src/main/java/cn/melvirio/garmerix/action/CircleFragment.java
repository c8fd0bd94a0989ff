/*
 * Sets up two paged post lists under a tab bar, plus three shortcut buttons that open other
 * screens. onBindView builds the pages and fills the pager with an adapter whose titles come from
 * titles. It then links the tabs to the pager and registers this fragment as the click listener.
 * onClick picks the target screen by view id.
 */
package cn.melvirio.garmerix.action;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.homepage.BaseFragment;
import cn.melvirio.garmerix.utils.EnhanceTabLayout;
import cn.melvirio.garmerix.webComments.BaseViewPagerAdapter;

import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The circle tab of MainActivity: the forum's new posts and essence posts on two pages, and the
 * ways to publish a post, to see one's own posts and to see the comments and likes one got.
 */
public class CircleFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Indexed by page position, so it must hold one title per fragment added in onBindView, in the
     * same order.
     */
    private final String[] titles = new String[]{"最新", "精华"};

    @Override
    public Object setLayout() {
        return R.layout.fragment_circle;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        ViewPager vp = rootView.findViewById(R.id.vp);
        EnhanceTabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(NaturalCircleAllFragment.create(0, ""));
        fragments.add(NaturalCircleAllFragment2.create(1, ""));
        // getChildFragmentManager is used because the pages live inside this fragment rather than
        // directly in the activity.
        vp.setAdapter(new BaseViewPagerAdapter(getChildFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Called after the adapter is set, so the tabs are built from its page titles.
        tabLayout.setupWithViewPager(vp);
        rootView.findViewById(R.id.tv_circle_mine).setOnClickListener(this);
        rootView.findViewById(R.id.tv_circle_record).setOnClickListener(this);
        rootView.findViewById(R.id.tv_circle_create).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_circle_mine:
                Intent mine = new Intent(getActivity(), MoreActionActivity.class);
                // Passes the current account's id to the opened screen.
                mine.putExtra("userid", AccountUtil.getUserID());
                startActivity(mine);
                break;
            case R.id.tv_circle_record:
                startActivity(new Intent(getActivity(), RecordActivity.class));
                break;
            case R.id.tv_circle_create:
                startActivity(new Intent(getActivity(), CreateDetailsActivity.class));
                break;
        }
    }
}
