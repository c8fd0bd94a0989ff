/*
 * isPrepared turns on in onActivityCreated, after the view exists. Visibility hints that arrive
 * before then are ignored, and onActivityCreated replays the current hint instead. onVisible
 * guards initData with isLoaded, so later visits reach only subclass overrides.
 */
package cn.melvirio.garmerix.second.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment for pager pages: initData runs once, the first time the page is shown after its view
 * exists; onVisible/onInvisible follow the page being shown or left.
 */
public abstract class FragmentLazy extends Fragment {

    protected Activity mContext;
    private boolean isPrepared;
    private boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other Context throws ClassCastException
        // here.
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initViews(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        // Covers a page that was already marked visible before its view existed; a hidden page
        // gets no onInvisible here.
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints before the view exists are dropped, not queued; only the hint current at
        // onActivityCreated counts.
        if (!isPrepared) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * A subclass that overrides onVisible must call super, or initData never runs.
     */
    protected void onVisible() {
        if (!isLoaded) {
            isLoaded = true;
            initData();
        }
    }

    protected void onInvisible() {
    }

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();
}
