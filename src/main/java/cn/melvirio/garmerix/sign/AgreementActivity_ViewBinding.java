/*
 * Binds AgreementActivity's web view and toolbar title from its layout and routes toolbar back
 * clicks to OnClickFin; unbind clears the fields and removes the listener.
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
import cn.melvirio.garmerix.homepage.CustomWebView;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View viewIvToolbarBack;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", CustomWebView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'OnClickFin'");
    // Kept so that unbind can remove the click listener later.
    viewIvToolbarBack = view;
    // DebouncingOnClickListener ignores quick repeat clicks until the main thread has run again,
    // so a double tap calls OnClickFin only once.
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
    AgreementActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
    target.tv_toolbar_title = null;

    // Removes the listener so a click after unbind cannot reach the released activity.
    viewIvToolbarBack.setOnClickListener(null);
    viewIvToolbarBack = null;
  }
}
