/*
 * Generated view binding for DefenseFragment: the constructor looks up the banner, list and
 * refresh layout in the root view and gives the banner a debounced click that calls `OnClick`.
 * `unbind` nulls those fields and removes the click listener.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DefenseFragment_ViewBinding implements Unbinder {
  private DefenseFragment target;

  /**
   * The banner view is kept so `unbind` can remove its click listener.
   */
  private View reBannerView;

  @UiThread
  public DefenseFragment_ViewBinding(final DefenseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.re_banner, "field 're_banner' and method 'OnClick'");
    target.re_banner = Utils.castView(view, R.id.re_banner, "field 're_banner'", RelativeLayout.class);
    reBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefenseFragment target = this.target;
    // A second `unbind` throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_banner = null;
    target.mRecyclerView3 = null;
    target.refreshLayout = null;

    reBannerView.setOnClickListener(null);
    reBannerView = null;
  }
}
