// Butter Knife binding, written by hand as its processor would: no annotation processor runs in this build.
package cn.melvirio.garmerix.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds three views of a LawFragment layout to its fields and clears them again. With no click
 * bindings, unbind only nulls fields.
 */
public class LawFragment_ViewBinding implements Unbinder {
  private LawFragment target;

  @UiThread
  public LawFragment_ViewBinding(final LawFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id under the given root and casts it to the stated type. A
    // missing id or wrong type throws, and the quoted text names the field.
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
    target.re_banner = Utils.findRequiredViewAsType(source, R.id.re_banner, "field 're_banner'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call; the fields are then
    // cleared so the fragment holds no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView3 = null;
    target.re_banner = null;
    target.refreshLayout = null;
  }
}
