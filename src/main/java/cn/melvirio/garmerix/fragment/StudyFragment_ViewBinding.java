/*
 * Binds StudyFragment's views to its fields when constructed and clears them in unbind. The tab
 * strip and pager are plain lookups. The stage chooser also gets a debounced click listener that
 * calls onViewClicked. unbind may run only once; a second call throws.
 */
package cn.melvirio.garmerix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.fragment.NoScrollViewPager;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Butter Knife view binding for StudyFragment: the tab strip, the pager and the stage chooser,
 * whose click opens the stage dialog.
 */
public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View viewChoiceStudy;

  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    // The findRequiredView lookups throw if an id is missing from source, so a layout that lacks
    // any of these views fails at bind time rather than later.
    target.stlMain = Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'stlMain'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_choice_study, "field 'tvChoiceStudy' and method 'onViewClicked'");
    target.tvChoiceStudy = Utils.castView(view, R.id.tv_choice_study, "field 'tvChoiceStudy'", TextView.class);
    viewChoiceStudy = view;
    // DebouncingOnClickListener ignores taps that follow too closely, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlMain = null;
    target.viewpager = null;
    target.tvChoiceStudy = null;

    // Removing the listener drops the view's reference to target, so the view no longer holds the
    // fragment after unbinding.
    viewChoiceStudy.setOnClickListener(null);
    viewChoiceStudy = null;
  }
}
