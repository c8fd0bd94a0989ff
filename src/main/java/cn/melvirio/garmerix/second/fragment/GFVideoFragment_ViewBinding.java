/*
 * Binds the video list and refresh layout of GFVideoFragment by id from its inflated view, and
 * clears both fields again on unbind.
 */
package cn.melvirio.garmerix.second.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GFVideoFragment_ViewBinding implements Unbinder {
  private GFVideoFragment target;

  @UiThread
  public GFVideoFragment_ViewBinding(GFVideoFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a layout without rec_gf or srl_main fails at bind time with
    // the quoted field description.
    target.recMain = Utils.findRequiredViewAsType(source, R.id.rec_gf, "field 'recMain'", RecyclerView.class);
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'srlMain'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GFVideoFragment target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recMain = null;
    target.srlMain = null;
  }
}
