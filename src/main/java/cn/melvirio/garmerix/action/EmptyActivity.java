/*
 * Subclasses supply the list view and a reload routine, so shared code can reach both without
 * knowing the screen.
 */
package cn.melvirio.garmerix.action;

import android.support.v7.widget.RecyclerView;

import cn.melvirio.garmerix.webComments.BaseActivity;

/**
 * A list screen; getRecyclerView names its list and emptyLoadData loads it again.
 */
public abstract class EmptyActivity extends BaseActivity {

    public abstract RecyclerView getRecyclerView();

    public abstract void emptyLoadData();
}
