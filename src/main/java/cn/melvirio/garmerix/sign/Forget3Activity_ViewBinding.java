/*
 * Connects Forget3Activity's password field and its back and confirm click handlers to the
 * layout's views, and releases them on unbind.
 */
package cn.melvirio.garmerix.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class Forget3Activity_ViewBinding implements Unbinder {
  private Forget3Activity target;

  private View viewIbBack;

  private View viewTvSure;

  @UiThread
  public Forget3Activity_ViewBinding(Forget3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Forget3Activity_ViewBinding(final Forget3Activity target, View source) {
    this.target = target;

    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'OnClickFin'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFin();
      }
    });
    // The same local variable is reused for each clickable view, and each view is also kept in its
    // own field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClickFin2'");
    viewTvSure = view;
    // Clicks pass through a debouncing listener, so rapid repeat taps on confirm are dropped
    // rather than each one sending a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFin2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Forget3Activity target = this.target;
    // After the first unbind, target is null, so a second call throws; the field and listeners are
    // cleared so the views no longer reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;

    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
