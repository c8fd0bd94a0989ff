/*
 * Connects the activity's list, refresh layout, and two footer text views to the views under a
 * given root, and makes the submit button call the activity's OnClick. unbind undoes this by
 * setting each field to null and removing the listener. The one-argument constructor uses the
 * window's decor view as the root.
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

public class TaskLocationActivity_ViewBinding implements Unbinder {
  private TaskLocationActivity target;

  /**
   * Kept so that unbind can detach the submit button's listener.
   */
  private View view2131363396;

  @UiThread
  public TaskLocationActivity_ViewBinding(TaskLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskLocationActivity_ViewBinding(final TaskLocationActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or a view of the wrong type fails at binding time
    // rather than later as a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.cb_choose2 = Utils.findRequiredViewAsType(source, R.id.cb_choose2, "field 'cb_choose2'", TextView.class);
    target.cb_choose3 = Utils.findRequiredViewAsType(source, R.id.cb_choose3, "field 'cb_choose3'", TextView.class);
    view2131363396 = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled, so OnClick does not run twice in a row.
    view2131363396.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskLocationActivity target = this.target;
    // target is null after the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.cb_choose2 = null;
    target.cb_choose3 = null;

    // Removing the listener drops its reference to the activity along with the field.
    view2131363396.setOnClickListener(null);
    view2131363396 = null;
  }
}
