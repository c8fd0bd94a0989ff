/*
 * Binds AttenMoreActivity2's list and refresh views by id, wires the back button to its OnClick
 * method, and undoes all of this in unbind. The one-argument constructor looks views up under the
 * window's decor view. The two-argument constructor does the work and keeps the target until
 * unbind.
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

public class AttenMoreActivity2_ViewBinding implements Unbinder {
  private AttenMoreActivity2 target;

  private View ibBackView;

  @UiThread
  public AttenMoreActivity2_ViewBinding(AttenMoreActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttenMoreActivity2_ViewBinding(final AttenMoreActivity2 target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or if the view found has another type.
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView3'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'OnClick'");
    ibBackView = view;
    // The debouncing listener ignores clicks that arrive too soon after one it has just handled.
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
    AttenMoreActivity2 target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView3 = null;
    target.refreshLayout = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
