/*
 * Binds the fragment's refresh layout and RecyclerView by id when the fragment's view is built,
 * and sets both fields to null on unbind.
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

public class NaturalCircleAllFragment2_ViewBinding implements Unbinder {
  private NaturalCircleAllFragment2 target;

  @UiThread
  public NaturalCircleAllFragment2_ViewBinding(NaturalCircleAllFragment2 target, View source) {
    this.target = target;

    // Throws if either id is missing from source or has the wrong view type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaturalCircleAllFragment2 target = this.target;
    // The target is set to null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
