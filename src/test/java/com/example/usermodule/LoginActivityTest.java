package com.example.usermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.garmerix.activity.WebViewActivity;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.userInfo.RealNameActivity;

import com.example.usermodule.fragment.RegisterFragment;
import com.garmeRix.baselibrary.ShareEvent;
import com.garmeRix.baselibrary.base.config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** The login module's screen (/userModel/login) and its fragments against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        activity = AppDriver.start(LoginActivity.class, new Intent());
    }

    /** The fragment on top, as the user sees it. */
    private Fragment top() {
        List<Fragment> fs = activity.getSupportFragmentManager().getFragments();
        return fs.get(fs.size() - 1);
    }

    private View view(int id) {
        return top().getView().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private void click(int id) {
        AppDriver.click(view(id));
    }

    private static boolean toasted(String text) {
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordLoginKeepsTheTokenFromTheHeader() {
        Backend.addUser("13800000001", "secret1");
        type(R.id.et_phone, "13800000001");
        type(R.id.et_password, "secret1");
        click(R.id.tv_login);
        AppDriver.waitFor(activity::isFinishing);
        assertTrue(AppConfig.isLogin());
        assertEquals(AppConfig.LOGIN_BACK_CODE, Shadows.shadowOf(activity).getResultCode());
    }

    @Test
    public void smsLoginWithTheCodeSent() {
        click(R.id.tv_sms_login);
        type(R.id.et_phone, "13800000002");
        click(R.id.tv_verify_code);
        AppDriver.waitFor(() -> Backend.smsCode("13800000002") != null);
        type(R.id.et_verify_code, Backend.smsCode("13800000002"));
        click(R.id.tv_login);
        AppDriver.waitFor(activity::isFinishing);
        assertTrue(AppConfig.isLogin());
    }

    @Test
    public void registerGoesOnToTheRealNameCheck() {
        click(R.id.tv_register);
        type(R.id.et_phone, "13800000003");
        click(R.id.tv_verify_code);
        AppDriver.waitFor(() -> Backend.smsCode("13800000003") != null);
        type(R.id.et_password, "secret3");
        type(R.id.et_verify_code, Backend.smsCode("13800000003"));
        click(R.id.tv_register);
        AppDriver.waitFor(activity::isFinishing);
        assertTrue(toasted("注册成功"));
        assertTrue(AppConfig.isLogin());
        AppDriver.waitFor(() -> Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(RealNameActivity.class, AppDriver.follow(activity).getClass());
    }

    @Test
    public void forgottenPasswordIsReset() {
        String id = Backend.addUser("13800000004", "old-pass");
        click(R.id.forget_password);
        type(R.id.et_phone, "13800000004");
        click(R.id.tv_verify_code);
        AppDriver.waitFor(() -> top().getView().findViewById(R.id.verificationCode) != null);
        ViewGroup input = (ViewGroup) view(R.id.verificationCode);
        String code = Backend.smsCode("13800000004");
        for (int i = 0; i < code.length(); i++) {
            ((EditText) input.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        AppDriver.waitFor(() -> top().getView().findViewById(R.id.tv_sure) != null);
        type(R.id.et_password, "new-pass");
        click(R.id.tv_sure);
        AppDriver.waitFor(activity::isFinishing);
        for (Map<String, Object> u : Backend.rows("user")) {
            if (id.equals(u.get("id"))) {
                assertEquals("new-pass", u.get("password"));
            }
        }
    }

    @Test
    public void unboundWeChatAccountIsBoundOnRegistration() {
        click(R.id.iv_wexin);
        // the stand-in has no WeChat app: the screen only drops its loading
        assertFalse(AppConfig.isLogin());
        // what WeChat hands over once the user approves
        ShareEvent event = new ShareEvent();
        event.wxOpenId = "wx-open-5";
        event.unionid = "wx-union-5";
        event.nickname = "Wei";
        event.headimgurl = "http://img.example/wei.png";
        ((LoginFragment) top()).shareloginSuccess(event);
        AppDriver.waitFor(() -> top() instanceof RegisterFragment && top().getView() != null);
        assertEquals(activity.getString(R.string.register_bind_user), ((TextView) view(R.id.textView)).getText().toString());

        type(R.id.et_phone, "13800000005");
        click(R.id.tv_verify_code);
        AppDriver.waitFor(() -> Backend.smsCode("13800000005") != null);
        type(R.id.et_password, "secret5");
        type(R.id.et_verify_code, Backend.smsCode("13800000005"));
        click(R.id.tv_register);
        AppDriver.waitFor(activity::isFinishing);
        assertTrue(toasted("绑定成功"));
        assertEquals("wx-open-5", Backend.rows("user").get(0).get("wxOpenId"));
    }

    @Test
    public void qqAfterWeChatLogsInTheQqAccount() {
        Backend.put("user", AppDriver.row("phoneNumber", "13800000006", "qqId", "qq-6"));
        click(R.id.iv_wexin);   // the stand-in has no WeChat app: the user turns to QQ
        click(R.id.ib_qq);
        ShareEvent event = new ShareEvent();   // what QQ hands over once the user approves
        event.qqId = "qq-6";
        ((LoginFragment) top()).shareloginSuccess(event);
        AppDriver.waitFor(activity::isFinishing);
        assertTrue(AppConfig.isLogin());
    }

    @Test
    public void agreementOpensInTheRoutedWebView() {
        Map<String, Object> row = new HashMap<>();
        row.put("type", "1");
        row.put("content", "<p>用户协议正文</p>");
        Backend.put("sys/getDetailByType", row);
        click(R.id.tv_register);
        click(R.id.user_agreement);
        AppDriver.waitFor(() -> Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WebViewActivity web = (WebViewActivity) AppDriver.follow(activity);
        WebView page = web.findViewById(cn.melvirio.garmerix.R.id.web_view);
        assertEquals("<p>用户协议正文</p>", Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data);
    }
}
