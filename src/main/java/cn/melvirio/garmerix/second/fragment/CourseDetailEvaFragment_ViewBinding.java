/*
 * Binds the two views of CourseDetailEvaFragment by id from an inflated layout and sends clicks on
 * the ll_eva view to onViewClicked. unbind reverses both, so the fragment holds no view references
 * afterwards.
 */
package cn.melvirio.garmerix.second.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class CourseDetailEvaFragment_ViewBinding implements Unbinder {
  private CourseDetailEvaFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131362442;

  @UiThread
  public CourseDetailEvaFragment_ViewBinding(final CourseDetailEvaFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain both ll_eva and rec_eva.
    view = Utils.findRequiredView(source, R.id.ll_eva, "field 'llEva' and method 'onViewClicked'");
    target.llEva = Utils.castView(view, R.id.ll_eva, "field 'llEva'", LinearLayout.class);
    view2131362442 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recEva = Utils.findRequiredViewAsType(source, R.id.rec_eva, "field 'recEva'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailEvaFragment target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEva = null;
    target.recEva = null;

    view2131362442.setOnClickListener(null);
    view2131362442 = null;
  }
}
