/*
 * Looks up recMain and srlMain in the inflated view by id and stores them in the fragment;
 * findRequiredViewAsType throws when a view is missing or has the wrong type. unbind sets both
 * fields back to null, and calling it a second time throws.
 */
package cn.melvirio.garmerix.second.video2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotVideoFragment_ViewBinding implements Unbinder {
  private HotVideoFragment target;

  @UiThread
  public HotVideoFragment_ViewBinding(HotVideoFragment target, View source) {
    this.target = target;

    target.recMain = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'recMain'", RecyclerView.class);
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'srlMain'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotVideoFragment target = this.target;
    // target is cleared below, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recMain = null;
    target.srlMain = null;
  }
}
