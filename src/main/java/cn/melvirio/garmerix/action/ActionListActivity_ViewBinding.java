/*
 * Binds views for ActionListActivity in the Butter Knife style. The constructor finds the four
 * annotated views in the source view, assigns them to the activity's fields, and wires the back
 * button to OnClickfin through a debouncing listener. unbind clears every field and the listener,
 * and may be called only once.
 */
package cn.melvirio.garmerix.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class ActionListActivity_ViewBinding implements Unbinder {
  private ActionListActivity target;

  private View ivBack;

  @UiThread
  public ActionListActivity_ViewBinding(ActionListActivity target) {
    // With no explicit source, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionListActivity_ViewBinding(final ActionListActivity target, View source) {
    this.target = target;

    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.et_toolbar_search_content = Utils.findRequiredViewAsType(source, R.id.et_toolbar_search_content, "field 'et_toolbar_search_content'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClickfin'");
    ivBack = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one is handled,
    // so a burst of taps finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickfin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionListActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_num = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
    target.et_toolbar_search_content = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
