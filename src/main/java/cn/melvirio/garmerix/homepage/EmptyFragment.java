/*
 * Base for list fragments. Subclasses supply their RecyclerView and a reload method, and
 * onCreateView prepares a centred placeholder TextView before BaseFragment builds the view.
 */
package cn.melvirio.garmerix.homepage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


/**
 * A list page; getRecyclerView names its list and emptyLoadData loads it again.
 */
public abstract class EmptyFragment extends BaseFragment {

    /** What a list shows while it has no rows. */
    protected TextView emptyView;

    public abstract RecyclerView getRecyclerView();

    public abstract void emptyLoadData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The placeholder is made from the inflater's context, so it exists before super builds
        // the layout. Nothing here attaches it to a parent or to the list.
        emptyView = new TextView(inflater.getContext());
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
