// Butter Knife binding, written by hand as its processor would: no annotation processor runs in this build.
package cn.melvirio.garmerix.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

/**
 * Sets VRRedFragment's refresh layout, list and banner fields from the given view tree and clears
 * them again on unbind.
 */
public class VRRedFragment_ViewBinding implements Unbinder {
  private VRRedFragment target;

  @UiThread
  public VRRedFragment_ViewBinding(final VRRedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
    // The banner field is filled from the banner_find id.
    target.banner3 = Utils.findRequiredViewAsType(source, R.id.banner_find, "field 'banner3'", XBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VRRedFragment target = this.target;
    // unbind may run once only; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields nulled, the fragment no longer holds views from the torn-down layout.
    target.refreshLayout = null;
    target.mRecyclerView3 = null;
    target.banner3 = null;
  }
}
