/*
 * Wires RecordActivity's tab strip and view pager to views in its layout, and routes clicks on the
 * toolbar back icon to OnClickFinish. unbind clears the fields and detaches that click listener.
 */
package cn.melvirio.garmerix.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.action.tab.ScrollTab;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  private View view2131362333;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // When no root is given, the activity window's decor view is searched, which covers the whole
    // content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_record, "field 'mTab'", ScrollTab.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'OnClickFinish'");
    // The clicked view is kept so unbind can remove its listener later.
    view2131362333 = view;
    // Butterknife's debouncing listener drops rapid repeat clicks before calling OnClickFinish.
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
    RecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;

    // Detaching the listener drops the listener's reference to the activity held by this view.
    view2131362333.setOnClickListener(null);
    view2131362333 = null;
  }
}
