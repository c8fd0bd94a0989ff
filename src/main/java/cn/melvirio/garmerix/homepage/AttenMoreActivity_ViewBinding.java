/*
 * Binds AttenMoreActivity's recycle and refresh views into its fields and routes back-button
 * clicks to its OnClick method. unbind clears those fields and the click listener. Passing only
 * the activity makes its decor view the root for every lookup.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttenMoreActivity_ViewBinding implements Unbinder {
  private AttenMoreActivity target;

  private View ibBackView;

  @UiThread
  public AttenMoreActivity_ViewBinding(AttenMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttenMoreActivity_ViewBinding(final AttenMoreActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from the layout or the view cannot be cast to the
    // requested type.
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView3'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'OnClick'");
    ibBackView = view;
    // Debouncing drops clicks that follow too quickly on one already being handled, so OnClick
    // does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttenMoreActivity target = this.target;
    // Unbinding twice is an error, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView3 = null;
    target.refreshLayout = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
