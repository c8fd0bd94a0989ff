/*
 * Wires ShopCarActivity to its layout. It looks up views by id under a root view, assigns the four
 * view fields, and attaches debouncing click listeners that forward to the activity's annotated
 * handlers. The constructor must run before the handlers can fire. unbind reverses the wiring by
 * nulling the fields and detaching the listeners, and it may run only once per instance.
 */
package cn.melvirio.garmerix.webComments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  private View cbChoose2View;
  private View cbChoose3View;
  private View ibBackView;
  private View tvSubmitView;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // Given only the activity, it uses the window's decor view as the root to search under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when the id is missing or the view has the wrong type. The quoted
    // description names the field or method in that failure.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'mRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_choose2, "field 'cb_choose2' and method 'onClickSelect'");
    target.cb_choose2 = Utils.castView(view, R.id.cb_choose2, "field 'cb_choose2'", TextView.class);
    // Each clickable view is kept so that unbind can later detach its listener.
    cbChoose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_choose3, "field 'cb_choose3' and method 'onClickSelect3'");
    target.cb_choose3 = Utils.castView(view, R.id.cb_choose3, "field 'cb_choose3'", TextView.class);
    cbChoose3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelect3();
      }
    });
    // The back and submit views have no field in the activity; only the view reference is kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClickSelect2'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelect2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickClose2'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarActivity target = this.target;
    // A null target means unbind has already run. The target is nulled just below, so any second
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.cb_choose2 = null;
    target.cb_choose3 = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold the
    // activity.
    cbChoose2View.setOnClickListener(null);
    cbChoose2View = null;
    cbChoose3View.setOnClickListener(null);
    cbChoose3View = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
