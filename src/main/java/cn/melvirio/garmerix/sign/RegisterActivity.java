/*
 * Every login path ends in login(). It posts the credentials with device details, and on success
 * stores the token and calls update(). update() reads the profile with that token, saves it and
 * restarts MainActivity as the only task. The third-party buttons set isWexin before starting
 * authorisation, and shareloginSuccess reads it later to choose which id to send, so the click
 * must come before the callback. The agreement panel's visibility depends only on the "agree"
 * profile value.
 */
package cn.melvirio.garmerix.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.homepage.StatusBarUtil;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.webComments.BaseActivity;
import cn.melvirio.garmerix.webComments.config.key.UrlKeys;
import cn.melvirio.garmerix.webComments.file.SharedPreferenceUtils;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garmeRix.baselibrary.Interfaces.ShareEventInter;
import com.garmeRix.baselibrary.ShareEvent;
import com.garmeRix.baselibrary.ShareFunction;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.garmeRix.baselibrary.entity.LoginMessage;
import com.garmeRix.baselibrary.service.DataServer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录: phone and password, SMS code, WeChat or QQ; the agreement panel (shop_phone2) stays over
 * the form until the user agrees once.
 */
public class RegisterActivity extends BaseActivity implements ShareEventInter {

    /**
     * Shown in onBindView unless consent was stored earlier; OnClickAg3 hides it.
     */
    RelativeLayout shop_phone2;
    EditText mEtMobile;
    EditText et_login_pwd;
    TextView tvLogin;
    /**
     * Switches et_login_pwd between showing the text and masking it.
     */
    CheckBox mCbDisplayPassword;

    /**
     * True for the WeChat button and false for QQ. shareloginSuccess reads it to pick wxOpenId or
     * qqId, so it must be set before ThirdLogin starts.
     */
    private boolean isWexin;

    @Override
    public Object setLayout() {
        return R.layout.login_layout_fragment;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
        // Any value other than "1", including none, keeps the panel visible.
        shop_phone2.setVisibility("1".equals(SharedPreferenceUtils.getCustomAppProfile("agree")) ? View.GONE : View.VISIBLE);
        // Checked shows the password as typed; unchecked masks it again.
        mCbDisplayPassword.setOnCheckedChangeListener((v, checked) -> et_login_pwd.setTransformationMethod(checked
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance()));
    }

    void OnClickAg1() {
        // the panel takes the taps meant for the form below it
    }

    /**
     * Declining the agreement closes the screen.
     */
    void OnClickAg2() {
        finish();
    }

    void OnClickAg3() {
        // Stores consent first so later launches skip the panel, then hides it for this launch.
        SharedPreferenceUtils.setCustomAppProfile("agree", "1");
        shop_phone2.setVisibility(View.GONE);
    }

    void OnClickAg4() {
        agreement("用户协议");
    }

    void OnClickAg5() {
        agreement("隐私政策");
    }

    /**
     * Both agreement links send the same configCode; only the title differs ("用户协议" or "隐私政策").
     */
    private void agreement(String title) {
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("configCode", "ZDSZ-YHXY");
        startActivity(intent);
    }

    void OnClickFin() {
        finish();
    }

    /**
     * The 405 branch in login() also opens LoginActivity, carrying the third-party ids.
     */
    void onClickregis() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    void onClickforget() {
        startActivity(new Intent(this, ForgetActivity.class));
    }

    void onClicksms() {
        // the code login is the first step of ForgetActivity's flow (Forget2Activity logs in)
        startActivity(new Intent(this, ForgetActivity.class));
    }

    /**
     * Set before the call so the success callback sends wxOpenId rather than qqId.
     */
    void onClickweiixn() {
        isWexin = true;
        ARouter.getInstance().navigation(ShareFunction.class).ThirdLogin(AppConfig.LOGIN_TYPE_WEXIN, this);
    }

    void onClickqq() {
        isWexin = false;
        ARouter.getInstance().navigation(ShareFunction.class).ThirdLogin(AppConfig.LOGIN_TYPE_QQ, this);
    }

    /**
     * Password login: the phone must have 11 characters and the password may not be empty.
     */
    void onClickLogin() {
        // Both values are trimmed, so a password of only spaces counts as empty, and inner spaces
        // in the phone count toward the 11.
        String mobile = mEtMobile.getText().toString().trim();
        String password = et_login_pwd.getText().toString().trim();
        // Only the length is checked, so any 11 characters pass, digits or not.
        if (mobile.length() != 11) {
            ToastUtils.showText(this, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showText(this, "请输入密码");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("phoneNum", mobile);
            map.put("password", password);
            // A null event means a 405 answer only shows its message, since there is no
            // third-party id to carry on.
            login(UrlKeys.password, map, null);
        }
    }

    @Override
    public void shareloginSuccess(ShareEvent shareEvent) {
        Map<String, Object> map = new HashMap<>();
        // Only the chosen platform's id is put in the map.
        if (isWexin) {
            map.put("wxOpenId", shareEvent.wxOpenId);
        } else {
            map.put("qqId", shareEvent.qqId);
        }
        // The event goes along so a 405 answer can pass its ids on.
        login(UrlKeys.third, map, shareEvent);
    }

    @Override
    public void shareloginFailuer() {
        ToastUtils.showText(this, "授权失败");
    }

    @Override
    public void shareloginCancle() {
        ToastUtils.showText(this, "已取消授权");
    }

    /**
     * Posts the login; the answer's "data" is the token. A third-party id without an account
     * (code 405) goes on to registration with that id.
     */
    private void login(String url, Map<String, Object> map, ShareEvent shareEvent) {
        // Device details are nested under "userLogin" beside the credentials, and the caller's map
        // is changed in place.
        Map<String, Object> loginInfo = new HashMap<>();
        loginInfo.put("channel", "0");
        loginInfo.put("version", AtyUtils.getVersionName(this));
        loginInfo.put("imei", LoginActivity.getIMEI(this));
        loginInfo.put("model", LoginActivity.getSystemModel());
        loginInfo.put("pushId", DataServer.getSingleton().getPushID());
        map.put("userLogin", loginInfo);
        // The whole map is the raw JSON body, e.g.
        // {"phoneNum":…,"password":…,"userLogin":{"channel":"0",…}}.
        RestClient.builder()
                .url(url)
                .raw(JSON.toJSONString(map))
                .loader(this)
                .toast()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Expects an object whose "data" string is the token. It is saved before
                        // update() because update() reads it back for its header.
                        AccountUtil.saveToken(JSON.parseObject(response).getString("data"));
                        update();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        // For a password login shareEvent is null, so even a 405 falls to the
                        // message toast.
                        if (code == 405 && shareEvent != null) {
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            intent.putExtra("wxOpenId", shareEvent.wxOpenId);
                            // unionid is sent as wxUnionId; for a QQ login the WeChat fields carry
                            // whatever the event holds.
                            intent.putExtra("wxUnionId", shareEvent.unionid);
                            intent.putExtra("qqId", shareEvent.qqId);
                            startActivity(intent);
                        } else {
                            ToastUtils.showText(RegisterActivity.this, message);
                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * Loads the profile with the new token, keeps id, nick and avatar, then opens MainActivity in
     * a fresh task and tells the screens of the login.
     */
    private void update() {
        RestClient.builder()
                .url(UrlKeys.info_user)
                .header(AccountUtil.getToken())
                .loader(this)
                .toast()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Assumes "data" is an object; id, nick and avatar are stored as the
                        // answer gives them.
                        JSONObject object = JSON.parseObject(response).getJSONObject("data");
                        AccountUtil.saveUserID(object.getString("id"));
                        SharedPreferenceUtils.setCustomAppProfile("nick", object.getString("nick"));
                        SharedPreferenceUtils.setCustomAppProfile("image", object.getString("avatar"));
                        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK drops every activity below, so Back from
                        // MainActivity cannot return to sign-in.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        // Tells subscribers on the default EventBus that the login succeeded, then
                        // closes this screen.
                        EventBus.getDefault().post(new LoginMessage(LoginMessage.loginSuccess));
                        finish();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                    }
                })
                .build()
                .get();
    }
}
