/*
 * Login screen supporting password login and SMS-code login, switched by the title menu. It also
 * starts registration and password reset for a result, and offers third-party login. Third-party
 * logins reach the presenter through thirdLogin with a type code: 1 QQ, 2 WeChat, 3 Alipay.
 * thirdLoginSuccess reads the same codes back. Results returned by the registration and reset
 * screens arrive in onActivityResult and trigger a password login. Every successful login ends in
 * loginSuccess, which saves the user, posts a LoginEvent, and returns the user to the caller.
 */
package cn.melvirio.garmerix.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.aframework.listener.EditOnCheckedChangeListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.SpUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.alipay2.AliPayV2;
import cn.melvirio.garmerix.base.VerifyCodeActivity;
import cn.melvirio.garmerix.bean.UserInfo;
import cn.melvirio.garmerix.bean.VerifyCode;
import cn.melvirio.garmerix.event.LoginEvent;
import cn.melvirio.garmerix.presenter.LoginPresenter;
import cn.melvirio.garmerix.share.ShareSdkUtils;
import cn.melvirio.garmerix.view.LoginView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

import zm.bus.event.BusProvider;

public class LoginActivity extends VerifyCodeActivity<LoginPresenter> implements LoginView, View.OnClickListener,
        PlatformActionListener, AliPayV2.OnAliAuthV2ResultListener {

    private TextView tv_login_register, tv_login_find_pwd, tv_login_ok;
    private EditText et_login_pwd;
    private CheckBox cb_login_pwd;
    private ImageView iv_login_wx, iv_login_qq, iv_login_ali;

    private RelativeLayout rl_login_code, rl_login_pwd;

    /**
     * false means password mode; the title menu flips it.
     */
    private boolean isVerifyCode;
    private AliPayV2 mAliPayV2;
    /**
     * Set in onActivityResult for request codes 1 and 3 and never cleared afterwards. loginSuccess
     * reads it to decide whether to open CompleteUserInfoActivity.
     */
    private boolean isRegister;

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("登录").setLineHeight(0).setBackImage(R.drawable.back_white)
                .setMenuText("短信登录").setMenuListener(new BaseTitlebar.OnClickMenuListener() {

                    @Override
                    public void onClickMenu(View view) {
                        // The menu label names the mode the user can switch to, not the current
                        // one. initData then re-applies the field visibility, and its super call
                        // runs again on every toggle.
                        isVerifyCode = !isVerifyCode;
                        TextView tv = (TextView) view;
                        tv.setText(isVerifyCode ? "密码登录" : "短信登录");
                        initData();
                    }
                }).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_login);
    }

    @Override
    public void initView() {
        super.initView();
        // Alipay authorization results come back through aliAuthV2Success and aliAuthV2Failed,
        // registered here.
        mAliPayV2 = new AliPayV2(mActivity);
        mAliPayV2.setOnAliAuthV2ResultListener(this);

        rl_login_pwd = (RelativeLayout) findViewById(R.id.rl_login_pwd);
        et_login_pwd = (EditText) findViewById(R.id.et_login_pwd);
        cb_login_pwd = (CheckBox) findViewById(R.id.cb_login_pwd);
        rl_login_code = (RelativeLayout) findViewById(R.id.rl_login_code);

        tv_login_ok = (TextView) findViewById(R.id.tv_login_ok);
        tv_login_register = (TextView) findViewById(R.id.tv_login_register);
        tv_login_find_pwd = (TextView) findViewById(R.id.tv_login_find_pwd);

        iv_login_wx = (ImageView) findViewById(R.id.iv_login_wx);
        iv_login_qq = (ImageView) findViewById(R.id.iv_login_qq);
        iv_login_ali = (ImageView) findViewById(R.id.iv_login_ali);

        cb_login_pwd.setOnCheckedChangeListener(new EditOnCheckedChangeListener(et_login_pwd));
        tv_login_ok.setOnClickListener(this);
        tv_login_register.setOnClickListener(this);
        tv_login_find_pwd.setOnClickListener(this);

        iv_login_wx.setOnClickListener(this);
        iv_login_qq.setOnClickListener(this);
        iv_login_ali.setOnClickListener(this);
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_ali:
                AliPayV2.TARGET_ID = String.valueOf(System.currentTimeMillis());
                break;
            case R.id.iv_login_qq:
                // The QQ button skips ShareSDK. It sends type 1 directly, with the current time as
                // the id and empty name, picture and gender.
                mPresenter.thirdLogin(1, String.valueOf(System.currentTimeMillis()), "", "", "");
                break;
            case R.id.iv_login_wx:
                // WeChat authorization goes through ShareSDK, and the outcome arrives in
                // onComplete, onError or onCancel below.
                ShareSdkUtils.thirdLogin(Wechat.NAME, this);
                break;
            case R.id.tv_login_find_pwd:
                // Request code 2; the reset screen returns phone and password, which
                // onActivityResult uses to log in.
                startActivityForResult(new Intent(mActivity, FindPwdActivity.class), 2);
                break;
            case R.id.tv_login_ok:
                if (isVerifyCode) {
                    // In SMS mode the inherited code check runs first, and
                    // confirmVerifyCodeSuccess performs the actual login.
                    confirmVerifyCode();
                } else {
                    // The checks run in order: phone empty, then phone format, then password
                    // empty. The first failure shows its message and no request is sent.
                    if (AtyUtils.isTextEmpty(et_login_phone)) {
                        AtyUtils.showShort(mActivity, "请输入手机号", false);
                    } else if (!AtyUtils.isMobile(AtyUtils.getText(et_login_phone))) {
                        AtyUtils.showShort(mActivity, "请输入正确的手机号", false);
                    } else if (AtyUtils.isTextEmpty(et_login_pwd)) {
                        AtyUtils.showShort(mActivity, "请输入密码", false);
                    } else {
                        mPresenter.loginPwd(AtyUtils.getText(et_login_phone), AtyUtils.getText(et_login_pwd));
                    }
                }
                break;
            case R.id.tv_login_register:
                // Request code 1; onActivityResult marks isRegister before logging in with the
                // returned credentials.
                startActivityForResult(new Intent(mActivity, RegisterActivity.class), 1);
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // SMS mode hides the password row and the find-password link and centres the register
        // link. Password mode reverses all three.
        if (isVerifyCode) {// 短信登录
            rl_login_pwd.setVisibility(View.GONE);
            rl_login_code.setVisibility(View.VISIBLE);
            tv_login_register.setGravity(Gravity.CENTER);
            tv_login_find_pwd.setVisibility(View.GONE);
        } else {
            rl_login_pwd.setVisibility(View.VISIBLE);
            rl_login_code.setVisibility(View.GONE);
            tv_login_register.setGravity(Gravity.CENTER_VERTICAL);
            tv_login_find_pwd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancel(final Platform platform, final int action) {
        // 8: 获取用户信息
        if (action == Platform.ACTION_USER_INFOR) {
            // Only user-info actions are handled; other actions are ignored. The work is posted to
            // the UI thread because it dismisses the loading view and shows a toast.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    dismissLoading();
                    AtyUtils.showShort(mActivity, "取消授权", false);
                }
            });
        }
    }

    @Override
    public void onError(final Platform platform, final int action, Throwable arg2) {
        if (action == Platform.ACTION_USER_INFOR) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    dismissLoading();
                    // Even after an error, login still goes ahead if the platform's stored data
                    // already holds a user id. Only an error with no id left shows the failure
                    // message.
                    if (platform != null && platform.getDb() != null && !TextUtils.isEmpty(platform.getDb().getUserId())) {
                        toThirdLogin(platform);
                    } else {
                        AtyUtils.showShort(mActivity, "授权失败", false);
                    }
                }
            });
        }
    }

    @Override
    public void onComplete(final Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    dismissLoading();
                    AtyUtils.showShort(mActivity, "授权成功，正在登录...", false);
                    toThirdLogin(platform);
                }
            });
        }
    }

    /**
     * Maps the platform name to a type code: QQ is 1 and WeChat is 2. Any other platform is
     * ignored without a message. The id, name, icon and gender are read from the platform's stored
     * data.
     */
    private void toThirdLogin(Platform platform) {
        if (platform != null) {
            PlatformDb platDB = platform.getDb();
            String userId = platDB.getUserId();// 获取userID
            String nickName = platDB.getUserName();// 获取用户名字
            String userPic = platDB.getUserIcon();// 获取用户头像
            String userGender = platDB.getUserGender(); // 获取用户性别
            AtyUtils.i("第三方登录", userId);
            if (TextUtils.equals(QQ.NAME, platform.getName())) {
                mPresenter.thirdLogin(1, userId, nickName, userPic, userGender);
            } else if (TextUtils.equals(Wechat.NAME, platform.getName())) {// 微信
                mPresenter.thirdLogin(2, userId, nickName, userPic, userGender);
            }
        }
    }

    @Override
    public void aliAuthV2Success(String alipayOpenId) {
        AtyUtils.showShort(mActivity, "授权成功，正在登录...", false);
        // Alipay supplies only an open id, so type 3 is sent with empty name, picture and gender.
        mPresenter.thirdLogin(3, alipayOpenId, "", "", "");
    }

    @Override
    public void aliAuthV2Failed() {
        AtyUtils.showShort(mActivity, "授权失败", false);
    }

    @Override
    public void thirdLoginSuccess(int type, String open_id, UserInfo user) {
        // Records which third-party platform has logged in, under a separate preference key per
        // type code.
        switch (type) {
            case 1:
                SpUtils.putData(mActivity, "is_login_qq", true);
                break;
            case 2:
                SpUtils.putData(mActivity, "is_login_wx", true);
                break;
            case 3:
                SpUtils.putData(mActivity, "is_login_ali", true);
                break;
        }
        // A null user means the open id is not yet linked to an account. Registration is started
        // with request code 1, passing the platform type and open id, and its result logs in
        // through onActivityResult.
        if (user == null) {// 跳转绑定手机号
            AtyUtils.showShort(mActivity, "请先绑定手机号", false);
            startActivityForResult(new Intent(mActivity, RegisterActivity.class).putExtra("third_type", type)
                    .putExtra("open_id", open_id), 1);
        } else {
            loginSuccess(user);
        }
    }

    @Override
    public void loginSuccess(UserInfo user) {
        if (user != null) {
            // An isDisplay value of 0 clears the stored user data and exits through exitApp(1)
            // instead of finishing the login.
            if (user.isDisplay == 0) {
                clearUserData();
                exitApp(1);
            } else {
                // The user is saved and the login flag set before LoginEvent is posted, so
                // anything reacting to the event can already read the stored user.
                user.saveUserInfo(mActivity);
                AtyUtils.showShort(mActivity, "登录成功", false);
                SpUtils.putData(mActivity, "is_login", true);
                BusProvider.getInstance().post(new LoginEvent(1));
                // For example, after registration (isRegister true) a user whose identity is "2"
                // also gets CompleteUserInfoActivity in registration mode, while this screen still
                // returns its result and finishes.
                if (isRegister && TextUtils.equals(user.identity, "2")) {
                    startActivity(new Intent(mActivity, CompleteUserInfoActivity.class).putExtra("isRegister", true));
                }
                setResult(RESULT_OK, new Intent().putExtra("user", user));
                finish();
            }
        }
    }

    @Override
    public String initVerifyCodeType() {
        return "login";
    }

    @Override
    public void setVerifyCode(VerifyCode verifyCode) {
        // Stores the returned code in the inherited field code; a null response leaves the earlier
        // value.
        if (verifyCode != null) {
            this.code = verifyCode.code;
        }
    }

    @Override
    protected void confirmVerifyCodeSuccess() {
        // Both the phone and the code come from inherited fields that confirmVerifyCode has
        // already checked.
        mPresenter.loginCode(AtyUtils.getText(et_login_phone), AtyUtils.getText(et_login_code));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results without an Intent, are ignored, so the screen stays open
        // for manual login.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // Requests 1 and 3 set isRegister before the password login, and request 2 does
                // not. Only requests 1 and 3 can therefore open CompleteUserInfoActivity in
                // loginSuccess.
                case 1:// 注册后跳转登录
                    isRegister = true;
                    mPresenter.loginPwd(data.getStringExtra("phone"), data.getStringExtra("pwd"));
                    break;
                case 2:// 找回密码后跳转登录
                    mPresenter.loginPwd(data.getStringExtra("phone"), data.getStringExtra("pwd"));
                    break;
                case 3:
                    isRegister = true;
                    mPresenter.loginPwd(data.getStringExtra("phone"), data.getStringExtra("pwd"));
                    break;
            }
        }
    }
}
