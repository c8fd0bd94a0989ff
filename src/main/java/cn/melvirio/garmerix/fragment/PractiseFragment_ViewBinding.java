/*
 * Connects PractiseFragment's @BindView fields and its answer-image click handler to the views in
 * an inflated layout, and undoes both in unbind. The constructor looks each id up in source and
 * fails if a required view is missing or has the wrong type. unbind nulls every field and removes
 * the click listener, and may run only once per binding.
 */
package cn.melvirio.garmerix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.view.JyBannerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PractiseFragment_ViewBinding implements Unbinder {
  private PractiseFragment target;

  /**
   * Kept so unbind can remove the click listener from the answer image.
   */
  private View view2131361866;

  @UiThread
  public PractiseFragment_ViewBinding(final PractiseFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", JyBannerView.class);
    view = Utils.findRequiredView(source, R.id.answer_image, "field 'answerImage' and method 'onViewClicked'");
    target.answerImage = Utils.castView(view, R.id.answer_image, "field 'answerImage'", ImageView.class);
    view2131361866 = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked does not open its screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.rvStudy = Utils.findRequiredViewAsType(source, R.id.rv_study, "field 'rvStudy'", RecyclerView.class);
    target.rvHabbit = Utils.findRequiredViewAsType(source, R.id.rv_habbit, "field 'rvHabbit'", RecyclerView.class);
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'srlMain'", SmartRefreshLayout.class);
    target.probar = Utils.findRequiredViewAsType(source, R.id.probar, "field 'probar'", ProgressBar.class);
    target.lineStatus = Utils.findRequiredViewAsType(source, R.id.line_status, "field 'lineStatus'", LinearLayout.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PractiseFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.answerImage = null;
    target.tvItemName = null;
    target.rvStudy = null;
    target.rvHabbit = null;
    target.srlMain = null;
    target.probar = null;
    target.lineStatus = null;
    target.rlStatus = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // listener.
    view2131361866.setOnClickListener(null);
    view2131361866 = null;
  }
}
