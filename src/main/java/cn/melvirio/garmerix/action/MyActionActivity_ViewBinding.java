/*
 * Binds MyActionActivity's toolbar title, view pager and tab layout to views found under a root
 * view, and makes the toolbar back button call OnClickFinish. unbind clears every reference it
 * set, and it may run only once.
 */
package cn.melvirio.garmerix.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.utils.EnhanceTabLayout;

public class MyActionActivity_ViewBinding implements Unbinder {
  private MyActionActivity target;

  private View view2131362333;

  @UiThread
  public MyActionActivity_ViewBinding(MyActionActivity target) {
    // The decor view is used as the search root, so this form only works after the activity's
    // layout has been inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActionActivity_ViewBinding(final MyActionActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong class stops binding with an exception that quotes the
    // field description.
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", EnhanceTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'OnClickFinish'");
    // The back button is stored in a field only so that unbind can clear its click listener.
    view2131362333 = view;
    // Debouncing drops extra taps that land before the previous one is handled, which keeps finish
    // from being requested twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActionActivity target = this.target;
    // The null target marks bindings that are already cleared, so a repeated call fails here
    // instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_toolbar_title = null;
    target.vp = null;
    target.tabLayout = null;

    // Detaching the listener breaks the link from the view back to the activity before the field
    // is nulled.
    view2131362333.setOnClickListener(null);
    view2131362333 = null;
  }
}
