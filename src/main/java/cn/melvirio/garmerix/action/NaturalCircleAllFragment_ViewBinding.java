/*
 * Binds NaturalCircleAllFragment's refresh layout and recycler view to views found under a given
 * root view, and sets them back to null on unbind.
 */
package cn.melvirio.garmerix.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NaturalCircleAllFragment_ViewBinding implements Unbinder {
  private NaturalCircleAllFragment target;

  @UiThread
  public NaturalCircleAllFragment_ViewBinding(NaturalCircleAllFragment target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is missing from source or the view has
    // another type, so binding fails at once rather than leaving a null field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaturalCircleAllFragment target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
