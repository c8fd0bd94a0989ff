/*
 * Binds TeamManagerFragment's rvStudyTeam and srlMain to the views with ids rv_study_team and
 * srl_main, and clears them again. The constructor fails if either view is missing or has the
 * wrong type. unbind nulls both fields and may be called only once.
 */
package cn.melvirio.garmerix.second.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamManagerFragment_ViewBinding implements Unbinder {
  private TeamManagerFragment target;

  @UiThread
  public TeamManagerFragment_ViewBinding(TeamManagerFragment target, View source) {
    this.target = target;

    target.rvStudyTeam = Utils.findRequiredViewAsType(source, R.id.rv_study_team, "field 'rvStudyTeam'", RecyclerView.class);
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'srlMain'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamManagerFragment target = this.target;
    // A second unbind throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStudyTeam = null;
    target.srlMain = null;
  }
}
