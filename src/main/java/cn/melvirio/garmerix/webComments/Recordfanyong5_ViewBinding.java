/*
 * Connects Recordfanyong5's list and refresh views by finding R.id.rv_base and R.id.refresh_base
 * in the root view and assigning them to the fragment. unbind sets both to null and drops the
 * fragment, so calling it twice throws IllegalStateException.
 */
package cn.melvirio.garmerix.webComments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class Recordfanyong5_ViewBinding implements Unbinder {
  private Recordfanyong5 target;

  @UiThread
  public Recordfanyong5_ViewBinding(Recordfanyong5 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or not of the given type. The quoted name
    // appears in its error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Recordfanyong5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
