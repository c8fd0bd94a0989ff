/*
 * Reads the group id and leader flag from the intent, loads the group's details into three header
 * texts and a member list, and offers a popup menu and a leave button. httpDetail refills mList,
 * the list TeamListAdapter also holds, by clearing and adding in place and then notifying the
 * adapter. The management tabs are built only when the popup's peopleManager item is chosen, which
 * also reveals ll_manager. leave() sets result 2 and closes only when the server answers 200.
 */
package cn.melvirio.garmerix.second.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.credit.GroupActivity;
import cn.melvirio.garmerix.second.adapter.TeamListAdapter;
import cn.melvirio.garmerix.second.bean.StudyTeamMsgBean;
import cn.melvirio.garmerix.second.bean.TeamListBean;
import cn.melvirio.garmerix.second.fragment.TeamManagerFragment;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.second.view.GroupManagerPup;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A study team (extras "id", "leader"): its name, introduction and members; the menu's member management (leader
 * only) shows the members and the new applicants (TeamManagerFragment 1 and 2), its 添加 opens the group screen
 * (join or create a group); a member may leave the team.
 */
public class StudyTeamDetailsActivty extends BaseActivity {
    /**
     * Group id from the intent, sent as "id" when loading details and as "groupid" when leaving.
     */
    private String id;
    private TextView tvName;
    private TextView tvIntroduce;
    private TextView tvCount;
    /**
     * Shared with mAdapter, so it must be changed in place and never reassigned, or the adapter
     * would keep showing the old list.
     */
    private List<TeamListBean> mList = new ArrayList<>();
    private TeamListAdapter mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.jy_activity_study_team_details;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        id = getIntent().getStringExtra("id");
        // A missing extra counts as not the leader, which makes the leave button visible.
        boolean leader = getIntent().getBooleanExtra("leader", false);
        tvName = viewContent.findViewById(R.id.tv_team_name);
        tvIntroduce = viewContent.findViewById(R.id.tv_team_introduce);
        tvCount = viewContent.findViewById(R.id.tv_team_count);
        viewContent.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView rvTeam = viewContent.findViewById(R.id.rv_team);
        rvTeam.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TeamListAdapter(mList);
        rvTeam.setAdapter(mAdapter);

        View llManager = viewContent.findViewById(R.id.ll_manager);
        SlidingTabLayout stlMain = viewContent.findViewById(R.id.stl_main);
        ViewPager viewpager = viewContent.findViewById(R.id.viewpager);
        // Created once and reused every time the more icon is tapped.
        GroupManagerPup pup = new GroupManagerPup(this, leader);
        pup.setMume(new GroupManagerPup.GroupManagerMeme() {
            @Override
            public void addGroup() {
                // Starts GroupActivity with no extras, so nothing about this group is passed on.
                startActivity(new Intent(StudyTeamDetailsActivty.this, GroupActivity.class));
            }

            @Override
            public void editGroup() {
                // the sources hold no request that changes a group
            }

            @Override
            public void peopleManager() {
                // New fragments are made, and setViewPager is called again on the same pager,
                // every time this item is chosen.
                ArrayList<Fragment> fragments = new ArrayList<>();
                fragments.add(TeamManagerFragment.getInstance(1));
                fragments.add(TeamManagerFragment.getInstance(2));
                stlMain.setViewPager(viewpager, new String[]{"成员", "新成员"}, StudyTeamDetailsActivty.this, fragments);
                // The tab area stays hidden until member management is first chosen.
                llManager.setVisibility(View.VISIBLE);
            }
        });
        // Each tap shows the same pup instance through a new XPopup builder.
        viewContent.findViewById(R.id.iv_more).setOnClickListener(v -> new XPopup.Builder(this).asCustom(pup).show());
        TextView tvLeave = viewContent.findViewById(R.id.tv_leave);
        // A leader gets no leave button; everyone else does.
        tvLeave.setVisibility(leader ? View.GONE : View.VISIBLE);
        tvLeave.setOnClickListener(v -> leave());
        // Details load once, when the screen is built.
        httpDetail();
    }

    private void httpDetail() {
        // On code 200 the header and list are replaced; any other code only shows a toast and
        // leaves the earlier contents in place.
        SubscriberOnNextListener<BaseBean<StudyTeamMsgBean>> onNextListener = baseBean -> {
            if (200 == baseBean.getCode()) {
                StudyTeamMsgBean bean = baseBean.getData();
                tvName.setText(bean.getGroupname());
                tvIntroduce.setText(bean.getGroupintroduce());
                // The count gets a unit suffix, so "12" is shown as "12人".
                tvCount.setText(bean.getPeoplecount() + "人");
                mList.clear();
                // If the server sends a null list, the member list ends up empty instead of
                // throwing.
                if (bean.getList() != null) {
                    mList.addAll(bean.getList());
                }
                mAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast("接口错误");
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("userid", AccountUtil.getUserID());
        HttpMethods.getInstance().getGroupDetailById(new ProgressSubscriber<>(onNextListener, this, true), map);
    }

    /**
     * Leaving answers result code 2, on which the team list reloads.
     */
    private void leave() {
        SubscriberOnNextListener<BaseBean> onNextListener = baseBean -> {
            if (200 == baseBean.getCode()) {
                // Set before finish() so the caller receives it; on failure no result is set and
                // the screen stays open.
                setResult(2);
                finish();
            } else {
                ToastUtils.showToast("接口错误");
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("groupid", id);
        map.put("userid", AccountUtil.getUserID());
        HttpMethods.getInstance().leaveStudyGroup(new ProgressSubscriber<>(onNextListener, this, true), map);
    }

    @Override
    protected void doDoes() {
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
