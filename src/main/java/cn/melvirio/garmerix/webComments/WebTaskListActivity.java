/*
 * Shows a user's web tasks as tabbed pages whose tabs come from the server. initView reads the
 * task kind from the "taskType" extra and wires the buttons. doDoes asks the presenter for the tab
 * header, using "1" or "2" for the kind, and creates the page lists. The header data arrives
 * through onTaskTab, which builds one WebTaskFragment per tab and attaches the adapter. The create
 * button opens CreateTaskActivity for the same kind.
 */
package cn.melvirio.garmerix.webComments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.entity.TaskHeader;
import cn.melvirio.garmerix.webComments.fragment.WebTaskFragment;
import cn.melvirio.garmerix.webComments.presenter.WebTaskListPresenter;
import cn.melvirio.garmerix.webComments.view.WebTaskListView;
import cn.melvirio.garmerix.webComments.view.WebTaskType;

import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * web端用户的任务列表
 */
public class WebTaskListActivity extends BaseActivity<WebTaskListPresenter, WebTaskListView> implements WebTaskListView {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private List<String> tabName;
    private TaskListAdapter adapter;
    /**
     * Task kind from the "taskType" extra, or -1 when the extra is absent. It is compared with
     * WebTaskType values to choose both the request code and each fragment's type argument.
     */
    private int type;
    private TextView tvCreateTask;

    @Override
    protected void initView(FrameLayout viewContent) {
        type = getIntent().getIntExtra("taskType", -1);
        tabLayout = (TabLayout) viewContent.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) viewContent.findViewById(R.id.viewPager);
        tvCreateTask = (TextView) viewContent.findViewById(R.id.tv_create_task);
        tvCreateTask.setOnClickListener((View v) -> {
            // Passes the kind this list was opened with on as "type", so the creation screen works
            // on the same kind.
            Intent intent = new Intent(this, CreateTaskActivity.class).putExtra("type", type);
            startActivity(intent);
        });
        //返回
        viewContent.findViewById(R.id.ib_back).setOnClickListener((View v) -> {
            finish();
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.task_web_activity;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void doDoes() {

        // Only the two known kinds send a request: notification tasks map to "1" and other tasks
        // to "2". Any other value, including the -1 default, sends none.
        if (type == WebTaskType.webNotificationTask) {
            mPresenter.requestTaskInit("1");
        }
        if (type == WebTaskType.webOtherTask) {
            mPresenter.requestTaskInit("2");
        }

        // The lists are created after the request is issued. onTaskTab appends to them, so they
        // must exist before the tab data is delivered.
        fragments = new ArrayList<>();
        tabName = new ArrayList<>();
    }

    @Override
    protected WebTaskListPresenter createPresenter() {
        return new WebTaskListPresenter();
    }


    //tabLayout 赋值
    @Override
    public void onTaskTab(TaskHeader.DataBean data) {
        // Each tab in the response becomes one page, in server order. Its id reaches the fragment
        // as "tabId", and its name becomes the tab title.
        List<TaskHeader.DataBean.TabsBean> tabs = data.getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            TaskHeader.DataBean.TabsBean bean = tabs.get(i);
            WebTaskFragment webTaskFragment = new WebTaskFragment();
            Bundle b = new Bundle();
            b.putInt("tabId", bean.getId());
            // Only the tab named 已下发 gets isRank set to true. Other tabs carry no isRank key at
            // all.
            if ("已下发".equals(bean.getName())) {
                b.putBoolean("isRank", true);
            }
            // The fragment's type mirrors the request code: 1 for notification tasks and 2 for
            // other tasks. Unknown kinds leave it unset.
            if (type == WebTaskType.webNotificationTask) {
                b.putInt("type", 1);
            }
            if (type == WebTaskType.webOtherTask) {
                b.putInt("type", 2);
            }
            webTaskFragment.setArguments(b);
            fragments.add(webTaskFragment);
            tabName.add(bean.getName());
        }
        // The button is only ever shown here, never hidden, so when createTask is false its
        // visibility stays as the layout sets it.
        if (data.isCreateTask()) {
            tvCreateTask.setVisibility(View.VISIBLE);
        }
        // The adapter is created only after both lists are filled. setupWithViewPager then adds
        // one tab per page, titled from getPageTitle.
        adapter = new TaskListAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Serves pages straight from the activity's fragments and tabName lists, matching them index
     * for index, so both lists must stay the same length.
     */
    private class TaskListAdapter extends FragmentPagerAdapter {

        public TaskListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabName.get(position);
        }

        /**
         * The empty body replaces the base removal, so pages that leave the kept range are not
         * detached by this adapter.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }
    }

}
