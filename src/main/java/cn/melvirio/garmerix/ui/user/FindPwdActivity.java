/*
 * Password-reset screen built on VerifyCodeActivity. The confirm button runs the inherited code
 * check confirmVerifyCode. On success that check calls confirmVerifyCodeSuccess here, which
 * validates the two new-password fields. It then calls findPwd with the inherited phone and code
 * fields. findPwdSuccess returns the phone and new password to the caller and closes the screen.
 */
package cn.melvirio.garmerix.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.aframework.listener.EditOnCheckedChangeListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.VerifyCodeActivity;
import cn.melvirio.garmerix.bean.VerifyCode;
import cn.melvirio.garmerix.presenter.FindPwdPresenter;
import cn.melvirio.garmerix.view.FindPwdView;

public class FindPwdActivity extends VerifyCodeActivity<FindPwdPresenter> implements FindPwdView {

    private TextView tv_login_ok;
    private EditText et_login_pwd, et_login_pwd2;
    private CheckBox cb_login_pwd, cb_login_pwd2;
    private RelativeLayout rl_login_code, rl_login_pwd, rl_login_pwd2;

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("找回密码")
                .setLineHeight(0).setBackImage(R.drawable.back_white).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_find_pwd);
    }

    @Override
    public void initView() {
        super.initView();
        rl_login_code = (RelativeLayout) findViewById(R.id.rl_login_code);
        rl_login_pwd = (RelativeLayout) findViewById(R.id.rl_login_pwd);
        et_login_pwd = (EditText) findViewById(R.id.et_login_pwd);
        cb_login_pwd = (CheckBox) findViewById(R.id.cb_login_pwd);
        rl_login_pwd2 = (RelativeLayout) findViewById(R.id.rl_login_pwd2);
        et_login_pwd2 = (EditText) findViewById(R.id.et_login_pwd2);
        cb_login_pwd2 = (CheckBox) findViewById(R.id.cb_login_pwd2);
        tv_login_ok = (TextView) findViewById(R.id.tv_login_ok);

        // Each checkbox gets its own listener bound to its own password field, so the two fields
        // toggle independently.
        cb_login_pwd.setOnCheckedChangeListener(new EditOnCheckedChangeListener(et_login_pwd));
        cb_login_pwd2.setOnCheckedChangeListener(new EditOnCheckedChangeListener(et_login_pwd2));

        tv_login_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmVerifyCode();
            }
        });
    }

    @Override
    public FindPwdPresenter initPresenter() {
        return new FindPwdPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public String initVerifyCodeType() {
        // Verification-code type for this screen; LoginActivity uses "login" for the same base
        // class.
        return "changePwd";
    }

    @Override
    public void setVerifyCode(VerifyCode verifyCode) {
        // Stores the returned code in the inherited field code; a null response leaves the earlier
        // value unchanged.
        if (verifyCode != null) {
            this.code = verifyCode.code;
        }
    }

    @Override
    protected void confirmVerifyCodeSuccess() {
        // The checks run in order: first password empty, then confirmation empty, then a mismatch.
        // Only the first failing check shows a message, and no request is sent.
        if (AtyUtils.isTextEmpty(et_login_pwd)) {
            AtyUtils.showShort(mActivity, "请输入密码", false);
        } else if (AtyUtils.isTextEmpty(et_login_pwd2)) {
            AtyUtils.showShort(mActivity, "请再次输入密码", false);
        } else if (!AtyUtils.isSameText(et_login_pwd, et_login_pwd2)) {
            AtyUtils.showShort(mActivity, "两次输入的密码不一致", false);
        } else {
            // et_login_phone and et_login_code come from VerifyCodeActivity, so the phone and code
            // already checked there are sent together with the new password.
            mPresenter.findPwd(AtyUtils.getText(et_login_phone), AtyUtils.getText(et_login_pwd), AtyUtils.getText(et_login_code));
        }
    }

    @Override
    public void findPwdSuccess(String phone, String pwd) {
        // LoginActivity started this screen with request code 2, and its onActivityResult reads
        // these "phone" and "pwd" extras to log in at once.
        setResult(RESULT_OK, new Intent().putExtra("phone", phone).putExtra("pwd", pwd));
        finish();
    }
}
