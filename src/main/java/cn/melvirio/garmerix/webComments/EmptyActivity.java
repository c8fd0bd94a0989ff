/*
 * Adds to BaseActivity a centred empty-state TextView and a refresh layout wired to this screen's
 * onRefresh, leaving subclasses to supply the list and the loading.
 */
package cn.melvirio.garmerix.webComments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A list screen refreshed by a SwipeRefreshLayout; getRecyclerView names its list and
 * emptyLoadData loads it again.
 */
public abstract class EmptyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /** What a list shows while it has no rows. */
    protected TextView emptyView;

    public abstract RecyclerView getRecyclerView();

    public abstract void emptyLoadData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The empty view is made before super.onCreate because that call runs onBindView, where a
        // subclass may already use it.
        emptyView = new TextView(this);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        super.onCreate(savedInstanceState);
    }

    /** Lets the swipe of this refresh layout call onRefresh. */
    protected void initRefreshLayout(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        // The activity itself is the listener, so each swipe runs the subclass's onRefresh.
        refreshLayout.setOnRefreshListener(this);
    }
}
