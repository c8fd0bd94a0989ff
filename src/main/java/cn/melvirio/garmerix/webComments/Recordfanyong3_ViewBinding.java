/*
 * Connects Recordfanyong3's RecyclerView and SwipeRefreshLayout fields to the views with ids
 * rv_base and refresh_base; findRequiredViewAsType throws if a view is missing or of another type.
 * unbind nulls the target and both fields, and a second unbind throws IllegalStateException.
 */
package cn.melvirio.garmerix.webComments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class Recordfanyong3_ViewBinding implements Unbinder {
  private Recordfanyong3 target;

  @UiThread
  public Recordfanyong3_ViewBinding(Recordfanyong3 target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Recordfanyong3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
