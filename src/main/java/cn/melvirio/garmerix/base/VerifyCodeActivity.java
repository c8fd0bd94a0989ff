/*
 * Base for screens that confirm a phone number with an SMS code. A tap on tv_login_code checks the
 * typed number, then asks the presenter for a code of the kind initVerifyCodeType returns. The
 * code the server sent must be stored in code. confirmVerifyCode compares it with the typed code
 * on the device and calls confirmVerifyCodeSuccess on a match.
 */
package cn.melvirio.garmerix.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.presenter.VerifyCodePresenter;
import cn.melvirio.garmerix.view.VerifyCodeView;

/**
 * A screen that checks a phone number with an SMS code: tv_login_code asks the server for a code
 * of the kind initVerifyCodeType names (setVerifyCode keeps it in code), and confirmVerifyCode
 * checks the typed phone and code before confirmVerifyCodeSuccess goes on.
 */
public abstract class VerifyCodeActivity<P extends VerifyCodePresenter> extends BaseActivity<P> implements VerifyCodeView {

    protected EditText et_login_phone;
    protected EditText et_login_code;
    protected TextView tv_login_code;
    /** The code the server sent for the number. */
    protected String code;

    @Override
    public void initView() {
        // These ids must exist in the subclass's layout; otherwise the fields stay null and
        // initData fails when it sets the listener.
        super.initView();
        et_login_phone = (EditText) findViewById(R.id.et_login_phone);
        et_login_code = (EditText) findViewById(R.id.et_login_code);
        tv_login_code = (TextView) findViewById(R.id.tv_login_code);
    }

    @Override
    public void initData() {
        tv_login_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is sent unless isPhoneOk passes, and isPhoneOk has already shown the
                // reason as a toast.
                if (isPhoneOk()) {
                    mPresenter.getVerifyCode(initVerifyCodeType(), AtyUtils.getText(et_login_phone));
                }
            }
        });
    }

    /** The kind of code asked for, e.g. "login". */
    public abstract String initVerifyCodeType();

    /** Called when the typed code is the one the server sent. */
    protected abstract void confirmVerifyCodeSuccess();

    /**
     * Empty input is checked before the format check, so each case gets its own message.
     */
    private boolean isPhoneOk() {
        if (AtyUtils.isTextEmpty(et_login_phone)) {
            AtyUtils.showShort(mActivity, "请输入手机号", false);
            return false;
        }
        if (!AtyUtils.isMobile(AtyUtils.getText(et_login_phone))) {
            AtyUtils.showShort(mActivity, "请输入正确的手机号", false);
            return false;
        }
        return true;
    }

    /**
     * Checks run in this order and stop at the first failure: phone number, empty code, no code
     * fetched yet, then a mismatch. No server call is made here.
     */
    protected void confirmVerifyCode() {
        if (!isPhoneOk()) {
            return;
        }
        if (AtyUtils.isTextEmpty(et_login_code)) {
            AtyUtils.showShort(mActivity, "请输入验证码", false);
        } else if (TextUtils.isEmpty(code)) {
            AtyUtils.showShort(mActivity, "请先获取验证码", false);
        } else if (!TextUtils.equals(code, AtyUtils.getText(et_login_code))) {
            AtyUtils.showShort(mActivity, "验证码错误", false);
        } else {
            confirmVerifyCodeSuccess();
        }
    }
}
