/*
 * Binds fourteen views of a study-screen layout into fields of a JYMyStudyFragment and clears them
 * again. The constructor looks up each view by id under the given root and assigns it straight
 * into the target's fields, so those fields cannot be private. unbind later sets the same fields
 * to null and drops the reference to the target, so each instance serves one bind followed by one
 * unbind.
 */
package cn.melvirio.garmerix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JYMyStudyFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields are filled. It is null once unbind has run, which is how a
   * second unbind is detected.
   */
  private JYMyStudyFragment target;

  /**
   * Every lookup is required. ButterKnife's findRequiredViewAsType throws if the id is missing
   * under source or the view is not of the given class, and the quoted field name appears in that
   * error.
   */
  @UiThread
  public JYMyStudyFragment_ViewBinding(JYMyStudyFragment target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvTodayTime = Utils.findRequiredViewAsType(source, R.id.tv_today_time, "field 'tvTodayTime'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvContinuousTime = Utils.findRequiredViewAsType(source, R.id.tv_continuous_time, "field 'tvContinuousTime'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tvCumulativeTime = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_time, "field 'tvCumulativeTime'", TextView.class);
    target.probar = Utils.findRequiredViewAsType(source, R.id.probar, "field 'probar'", ProgressBar.class);
    target.lineStatus = Utils.findRequiredViewAsType(source, R.id.line_status, "field 'lineStatus'", LinearLayout.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.rvCurriculum = Utils.findRequiredViewAsType(source, R.id.rv_curriculum, "field 'rvCurriculum'", RecyclerView.class);
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'srlMain'", SmartRefreshLayout.class);
    target.tvEmptyNoData = Utils.findRequiredViewAsType(source, R.id.tv_empty_no_data, "field 'tvEmptyNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JYMyStudyFragment target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the fragment.
    this.target = null;

    // Nulling the views lets them be collected after the fragment's view is gone, even if the
    // fragment object itself is still referenced.
    target.tv1 = null;
    target.tvTodayTime = null;
    target.tv2 = null;
    target.tvContinuousTime = null;
    target.tv3 = null;
    target.tvCumulativeTime = null;
    target.probar = null;
    target.lineStatus = null;
    target.rlStatus = null;
    target.tvItemName = null;
    target.rvHistory = null;
    target.rvCurriculum = null;
    target.srlMain = null;
    target.tvEmptyNoData = null;
  }
}
