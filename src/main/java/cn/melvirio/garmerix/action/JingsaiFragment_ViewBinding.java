/*
 * Looks up the fragment's refresh layout and list by id at construction and assigns them to its
 * fields. unbind nulls both fields and drops the target, so a second unbind throws
 * IllegalStateException.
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

public class JingsaiFragment_ViewBinding implements Unbinder {
  private JingsaiFragment target;

  @UiThread
  public JingsaiFragment_ViewBinding(JingsaiFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the view is missing or of the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JingsaiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView3 = null;
  }
}
