/*
 * Binds the fragment's list and pull-to-refresh fields to views looked up by id in the inflated
 * root view, and sets them back to null on unbind. Each lookup is required, so the constructor
 * throws if the layout lacks either id.
 */
package cn.melvirio.garmerix.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class RecordCommentListFragment_ViewBinding implements Unbinder {
  private RecordCommentListFragment target;

  @UiThread
  public RecordCommentListFragment_ViewBinding(RecordCommentListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordCommentListFragment target = this.target;
    // A second unbind call finds the target already cleared and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
