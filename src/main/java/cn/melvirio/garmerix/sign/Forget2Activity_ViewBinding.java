/*
 * Connects Forget2Activity's annotated fields and its back-button handler to the views in its
 * layout, and undoes that on unbind.
 */
package cn.melvirio.garmerix.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

import com.arron.passwordview.PasswordView;

public class Forget2Activity_ViewBinding implements Unbinder {
  private Forget2Activity target;

  private View viewIbBack;

  @UiThread
  public Forget2Activity_ViewBinding(Forget2Activity target) {
    // Binding from an Activity searches its whole decor view for the required ids, and a missing
    // one fails at once.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Forget2Activity_ViewBinding(final Forget2Activity target, View source) {
    this.target = target;

    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.verificationCode2, "field 'input'", PasswordView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'OnClickFin'");
    viewIbBack = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on back calls OnClickFin
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Forget2Activity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.input = null;

    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
