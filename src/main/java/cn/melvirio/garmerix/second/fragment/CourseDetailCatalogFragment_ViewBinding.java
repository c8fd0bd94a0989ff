/*
 * Binds and releases the single RecyclerView of CourseDetailCatalogFragment. The constructor finds
 * it in the inflated view by id and required type and stores it in the fragment, and unbind sets
 * that field back to null. Calling unbind twice throws IllegalStateException, because the first
 * call clears the target reference.
 */
package cn.melvirio.garmerix.second.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class CourseDetailCatalogFragment_ViewBinding implements Unbinder {
  private CourseDetailCatalogFragment target;

  @UiThread
  public CourseDetailCatalogFragment_ViewBinding(CourseDetailCatalogFragment target, View source) {
    this.target = target;

    target.recCatalog = Utils.findRequiredViewAsType(source, R.id.rec_catalog, "field 'recCatalog'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailCatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recCatalog = null;
  }
}
