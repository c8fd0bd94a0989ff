/*
 * Connects ForgetActivity to its layout using Butter Knife's binding contract. The constructor
 * finds the phone field and the code button by id, stores them in the activity's fields, and
 * attaches click listeners. These forward the code button to onClickCode and the back button to
 * OnClickFin. unbind reverses all of this and may be called only once.
 */
package cn.melvirio.garmerix.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View tvVerifyCodeView;
  private View ibBackView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Binds against the activity's decor view, so the ids are looked up in the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'mTvCode' and method 'onClickCode'");
    target.mTvCode = Utils.castView(view, R.id.tv_verify_code, "field 'mTvCode'", TextView.class);
    tvVerifyCodeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to onClickCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'OnClickFin'");
    ibBackView = view;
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
    ForgetActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobile = null;
    target.mTvCode = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // into the activity.
    tvVerifyCodeView.setOnClickListener(null);
    tvVerifyCodeView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
