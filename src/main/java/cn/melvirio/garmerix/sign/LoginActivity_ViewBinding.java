/*
 * Connects LoginActivity to its layout using Butter Knife's binding contract. The constructor
 * looks up the phone, code and password fields and the code button, and stores them in the
 * activity. It wires debounced click listeners from four views to onClickCode, OnClickFin,
 * onClickForget and onClickAgree. unbind clears the fields and detaches every listener, and it may
 * run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvVerifyCodeView;
  private View ibBackView;
  private View tvRegisterView;
  private View userAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the lookup root, so every id is searched in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtMobile'", EditText.class);
    // findRequiredViewAsType fails when the view is missing or has the wrong type, instead of
    // leaving the field null.
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'mTvCode' and method 'onClickCode'");
    target.mTvCode = Utils.castView(view, R.id.tv_verify_code, "field 'mTvCode'", TextView.class);
    tvVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCode();
      }
    });
    // et_login_pwd is bound to R.id.et_password and supplies the password text that findPwd
    // validates.
    target.et_login_pwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_login_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'OnClickFin'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFin();
      }
    });
    // tv_register forwards to onClickForget, which is the register submit path guarded by
    // submitState.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickForget'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForget();
      }
    });
    // user_agreement has no field; it only forwards clicks to onClickAgree.
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onClickAgree'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgree();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobile = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.et_login_pwd = null;

    // Each listener is removed before its view reference is dropped, so no view keeps calling into
    // the activity.
    tvVerifyCodeView.setOnClickListener(null);
    tvVerifyCodeView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
  }
}
