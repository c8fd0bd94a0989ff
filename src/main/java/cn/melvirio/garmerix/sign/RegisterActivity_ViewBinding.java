/*
 * Binds the register screen's views to fields of a RegisterActivity and routes taps on twelve
 * views to its handler methods. The constructor finds each view by id under a source view, stores
 * it into the activity field and/or wires a click listener, and keeps every clicked view in its
 * own field. unbind reverses this by nulling the activity's fields and detaching each listener,
 * and may be called only once per binding.
 */
package cn.melvirio.garmerix.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; null means the bindings are already
   * cleared.
   */
  private RegisterActivity target;

  /**
   * One field per view that received a click listener, kept only so unbind can detach that
   * listener later.
   */
  private View shopPhone2View;
  private View tvLoginView;
  private View tvDelView;
  private View tvSuView;
  private View botTv2View;
  private View botTv4View;
  private View ibBackView;
  private View tvRegisterView;
  private View forgetPasswordView;
  private View tvSmsLoginView;
  private View ivWexinView;
  private View ibQqView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no explicit source, views are looked up anywhere in the activity window's decor view,
    // so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying this description when the id is missing
    // under source, so every view stored below is non-null once the constructor returns.
    view = Utils.findRequiredView(source, R.id.shop_phone2, "field 'shop_phone2' and method 'OnClickAg1'");
    target.shop_phone2 = Utils.castView(view, R.id.shop_phone2, "field 'shop_phone2'", RelativeLayout.class);
    shopPhone2View = view;
    // A debouncing listener ignores a repeated click that arrives before the previous one has
    // finished being handled, so a double tap calls OnClickAg1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAg1();
      }
    });
    // These views only fill activity fields and get no listener, so no matching View field is kept
    // for them.
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtMobile'", EditText.class);
    target.et_login_pwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_login_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClickLogin'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    target.mCbDisplayPassword = Utils.findRequiredViewAsType(source, R.id.cbDisplayPassword, "field 'mCbDisplayPassword'", CheckBox.class);
    // Views from here on only get a click handler; no activity field is assigned, so unbind has
    // nothing to null for them on the target.
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'OnClickAg2'");
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAg2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_su, "method 'OnClickAg3'");
    tvSuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAg3();
      }
    });
    view = Utils.findRequiredView(source, R.id.bot_tv2, "method 'OnClickAg4'");
    botTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAg4();
      }
    });
    view = Utils.findRequiredView(source, R.id.bot_tv4, "method 'OnClickAg5'");
    botTv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAg5();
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
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickregis'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickregis();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'onClickforget'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickforget();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sms_login, "method 'onClicksms'");
    tvSmsLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicksms();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wexin, "method 'onClickweiixn'");
    ivWexinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickweiixn();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_qq, "method 'onClickqq'");
    ibQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickqq();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call lands here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other cleanup, so even if a later step throws, a repeat call still fails
    // fast instead of redoing partial work.
    this.target = null;

    // Only the five views assigned to activity fields in the constructor are nulled here.
    target.shop_phone2 = null;
    target.mEtMobile = null;
    target.et_login_pwd = null;
    target.tvLogin = null;
    target.mCbDisplayPassword = null;

    // Each anonymous listener holds a reference to the activity, so removing it stops the view
    // from keeping the activity alive after unbind.
    shopPhone2View.setOnClickListener(null);
    shopPhone2View = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvSuView.setOnClickListener(null);
    tvSuView = null;
    botTv2View.setOnClickListener(null);
    botTv2View = null;
    botTv4View.setOnClickListener(null);
    botTv4View = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    tvSmsLoginView.setOnClickListener(null);
    tvSmsLoginView = null;
    ivWexinView.setOnClickListener(null);
    ivWexinView = null;
    ibQqView.setOnClickListener(null);
    ibQqView = null;
  }
}
