/*
 * Binds phaseActivity's list and refresh layout by id with ButterKnife and wires the toolbar back
 * button to onClickFin through a debounced listener. unbind clears the two fields and that
 * listener. The back view is held here because the activity has no field for it, and a second
 * unbind throws.
 */
package cn.melvirio.garmerix.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class phaseActivity_ViewBinding implements Unbinder {
  private phaseActivity target;

  private View ivToolbarBackView;

  @UiThread
  public phaseActivity_ViewBinding(phaseActivity target) {
    // Searches from the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public phaseActivity_ViewBinding(final phaseActivity target, View source) {
    this.target = target;

    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // If the id is absent, findRequiredView throws and puts this text in the message.
    View view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClickFin'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    phaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView3 = null;
    target.refreshLayout = null;

    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
