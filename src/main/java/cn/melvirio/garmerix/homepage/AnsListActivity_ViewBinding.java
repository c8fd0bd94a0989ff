/*
 * Connects AnsListActivity's annotated fields and click methods to its views. The constructor
 * looks up each required view by id, assigns it to the activity and hooks tv_sure and ib_back to
 * OnClickSure and OnClick; unbind undoes all of this. The one-argument constructor searches the
 * window's decor view, so the activity's layout must already be set.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class AnsListActivity_ViewBinding implements Unbinder {
  private AnsListActivity target;

  /**
   * Kept so that unbind can remove the tv_sure click listener.
   */
  private View view2131363399;

  /**
   * Kept so that unbind can remove the ib_back click listener.
   */
  private View view2131362170;

  @UiThread
  public AnsListActivity_ViewBinding(AnsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnsListActivity_ViewBinding(final AnsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The description string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tv_title3'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClickSure'");
    view2131363399 = view;
    // The debouncing wrapper ignores further clicks that arrive before it re-enables itself, so a
    // fast double tap doesn't call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSure();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'OnClick'");
    view2131362170 = view;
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
    AnsListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_title1 = null;
    target.tv_title2 = null;
    target.tv_title3 = null;
    target.tv_info = null;

    // Removing the listeners means the views no longer hold the activity through their click
    // callbacks.
    view2131363399.setOnClickListener(null);
    view2131363399 = null;
    view2131362170.setOnClickListener(null);
    view2131362170 = null;
  }
}
