/*
 * Binds and releases the two views of AddGfFragment. The constructor finds the RecyclerView and
 * the SmartRefreshLayout in the inflated view by id and required type and stores them in the
 * fragment's fields, and unbind sets those fields back to null. A second call to unbind throws
 * IllegalStateException, because the first call clears the target.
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

public class AddGfFragment_ViewBinding implements Unbinder {
  private AddGfFragment target;

  @UiThread
  public AddGfFragment_ViewBinding(AddGfFragment target, View source) {
    this.target = target;

    target.rvStudyTeam = Utils.findRequiredViewAsType(source, R.id.rv_study_team, "field 'rvStudyTeam'", RecyclerView.class);
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'srlMain'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStudyTeam = null;
    target.srlMain = null;
  }
}
