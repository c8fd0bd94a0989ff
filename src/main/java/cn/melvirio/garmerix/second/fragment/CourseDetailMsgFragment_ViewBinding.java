/*
 * Binds the fragment's web field to the view with id web inside the given root, and clears it
 * again on unbind.
 */
package cn.melvirio.garmerix.second.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

import com.tencent.smtt.sdk.WebView;

public class CourseDetailMsgFragment_ViewBinding implements Unbinder {
  private CourseDetailMsgFragment target;

  @UiThread
  public CourseDetailMsgFragment_ViewBinding(CourseDetailMsgFragment target, View source) {
    this.target = target;

    // Throws if the root has no view with this id or it is not this WebView class, so the layout
    // and the field type must match.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailMsgFragment target = this.target;
    // A second unbind throws here instead of passing silently, because the first call nulls
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
