/*
 * Lists the current user's competitions. initView wires the back button and a RecyclerView whose
 * adapter shares mList, then sends the user id to HttpMethods.match through a ProgressSubscriber.
 * On code 200 the answer's rows are appended to mList and the adapter is notified; any other code
 * shows a toast. No presenter is used: createPresenter returns null and the remaining base hooks
 * are empty.
 */
package cn.melvirio.garmerix.second.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.adapter.ActivityCenterAdapter;
import cn.melvirio.garmerix.second.bean.ActivityCenterBean;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动中心: the competitions the user takes part in; a row opens its phases.
 */
public class ActicityCenterActivity extends BaseActivity {
    /**
     * The adapter holds this same list, so appending to it and calling notifyDataSetChanged is
     * enough to show new rows.
     */
    private List<ActivityCenterBean> mList = new ArrayList<>();
    private ActivityCenterAdapter mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.jy_activity_activity_center;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        viewContent.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView rvActivity = viewContent.findViewById(R.id.rv_activity);
        rvActivity.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ActivityCenterAdapter(R.layout.jy_item_activity_center, mList);
        rvActivity.setAdapter(mAdapter);
        SubscriberOnNextListener<BaseBean<List<ActivityCenterBean>>> onNextListener = baseBean -> {
            // Success is judged only by the code field; 200 is the one value treated as success.
            if (200 == baseBean.getCode()) {
                // Rows are appended rather than replaced. The request is sent once per initView,
                // so the list holds a single answer.
                mList.addAll(baseBean.getRows());
                mAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast("接口错误");
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("userId", AccountUtil.getUserID());
        // The request goes out during view setup, so opening the screen always triggers one load.
        HttpMethods.getInstance().match(new ProgressSubscriber<>(onNextListener, this, true), map);
    }

    @Override
    protected void doDoes() {
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
