/*
 * Tests the sign-in screen, RegisterActivity, which setUp starts anew against a fresh backend
 * before each test, together with the screens it leads to: password login, SMS registration, the
 * QQ path, the three-step password reset, the agreement page and logout. type and click reach
 * views by id; started polls for the next started activity without consuming it, so
 * AppDriver.follow can still take it afterward. Results are checked through the login state in
 * AppConfig and AccountUtil and through the backend's user rows, which userPassword reads.
 */
package cn.melvirio.garmerix.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.SettingActivity;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.webComments.ReviewerTaskTest;

import com.garmeRix.baselibrary.ShareEvent;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import static cn.melvirio.garmerix.testing.AppDriver.withText;

/** The sign-in screen that the app's screens open for a user who is not logged in, and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity activity;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        activity = AppDriver.start(RegisterActivity.class, new Intent());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        AppDriver.click(a.findViewById(id));
    }

    /** Waits until {@code from} has started another screen, and returns that screen's class name. */
    private static String started(Activity from) {
        // peekNextStartedActivity leaves the intent queued; several tests call follow right after
        // started and depend on that.
        AppDriver.waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return Shadows.shadowOf(from).peekNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Scans the backend's user rows for the phone number and returns null if no row matches;
     * String.valueOf turns a stored null into "null".
     */
    private static String userPassword(String phone) {
        for (Map<String, Object> u : Backend.rows("user")) {
            if (phone.equals(u.get("phoneNumber"))) {
                return String.valueOf(u.get("password"));
            }
        }
        return null;
    }

    @Test
    public void passwordLoginAfterAgreeing() {
        String id = Backend.addUser("13900000001", "secret1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shop_phone2).getVisibility());
        // tv_su is tapped first, which hides shop_phone2; only after that does the test log in.
        click(activity, R.id.tv_su);
        assertEquals(View.GONE, activity.findViewById(R.id.shop_phone2).getVisibility());

        type(activity, R.id.et_phone, "13900000001");
        type(activity, R.id.et_password, "secret1");
        click(activity, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), started(activity));
        assertTrue(AppConfig.isLogin());
        assertEquals(id, AccountUtil.getUserID());
    }

    @Test
    public void registerThenMain() {
        click(activity, R.id.tv_register);
        Activity form = AppDriver.follow(activity);
        type(form, R.id.et_phone, "13900000002");
        click(form, R.id.tv_verify_code);
        AppDriver.waitFor(() -> Backend.smsCode("13900000002") != null);
        // Appending 9 makes the code wrong whatever the backend sent.
        type(form, R.id.et_verify_code, Backend.smsCode("13900000002") + "9");   // a wrong code
        type(form, R.id.et_password, "12345");
        click(form, R.id.tv_register);
        // A five-character password gets a toast at once, with no wait, so length is checked
        // before the code goes to the server.
        assertEquals("登录密码最少为6位", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_password, "secret2");
        click(form, R.id.tv_register);
        // With a valid password the wrong code reaches the server, so its error toast arrives
        // later and is polled for.
        AppDriver.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(form, R.id.et_verify_code, Backend.smsCode("13900000002"));
        click(form, R.id.tv_register);
        assertEquals(MainActivity.class.getName(), started(form));
        assertTrue(AppConfig.isLogin());
        assertEquals("secret2", userPassword("13900000002"));
    }

    @Test
    public void qqAccountWithoutAPhoneRegistersWithItsQqId() {
        click(activity, R.id.ib_qq);
        ShareEvent event = new ShareEvent();   // what QQ hands over once the user approves
        event.qqId = "qq-7";
        // An event with a qqId and no phone number must send the user to LoginActivity's phone
        // form.
        activity.shareloginSuccess(event);
        assertEquals(LoginActivity.class.getName(), started(activity));
        Activity form = AppDriver.follow(activity);
        type(form, R.id.et_phone, "13900000007");
        click(form, R.id.tv_verify_code);
        AppDriver.waitFor(() -> Backend.smsCode("13900000007") != null);
        type(form, R.id.et_verify_code, Backend.smsCode("13900000007"));
        type(form, R.id.et_password, "secret7");
        click(form, R.id.tv_register);
        assertEquals(MainActivity.class.getName(), started(form));
        // The backend starts with no users, so row 0 is the account just registered, and it must
        // keep the qqId.
        assertEquals("qq-7", Backend.rows("user").get(0).get("qqId"));
    }

    @Test
    public void forgottenPasswordThroughTheCodeLogin() {
        Backend.addUser("13900000003", "old-pass");
        click(activity, R.id.forget_password);
        Activity phone = AppDriver.follow(activity);
        type(phone, R.id.et_phone, "13900000003");
        click(phone, R.id.tv_verify_code);
        assertEquals(Forget2Activity.class.getName(), started(phone));
        Activity code = AppDriver.follow(phone);
        String good = Backend.smsCode("13900000003");
        // Picks a six-digit code that differs from the real one: 111111 if the real code is
        // 000000, otherwise 000000. Typing alone triggers the check; no button is tapped.
        type(code, R.id.verificationCode2, good.equals("000000") ? "111111" : "000000");
        AppDriver.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The right code, typed in full, moves on to Forget3Activity with no tap.
        type(code, R.id.verificationCode2, good);
        assertEquals(Forget3Activity.class.getName(), started(code));
        Activity password = AppDriver.follow(code);
        type(password, R.id.et_password, "new-pass");
        click(password, R.id.tv_sure);
        assertEquals(MainActivity.class.getName(), started(password));
        assertEquals("new-pass", userPassword("13900000003"));
    }

    /** The new password reaches the server in the request's body, not in its address, which logs keep. */
    @Test
    public void newPasswordStaysOutOfTheAddress() {
        // Signs a user in and opens Forget3Activity directly, so only the reset request falls
        // inside requestsDuring.
        AppDriver.signIn("13900000004", "old-pass");
        Activity password = AppDriver.start(Forget3Activity.class, new Intent());
        type(password, R.id.et_password, "new-pass4");
        // requestsDuring captures the request text sent while the block runs, so the path must
        // appear in it while the new password must not.
        String requests = AppDriver.requestsDuring(() -> {
            click(password, R.id.tv_sure);
            assertEquals(MainActivity.class.getName(), started(password));
        });
        assertEquals("new-pass4", userPassword("13900000004"));
        assertTrue(requests.contains(" /xxgf-api/user/reset/password"));   // through TLS
        assertFalse(requests.contains("new-pass4"));
    }

    @Test
    public void agreementShowsTheDictText() {
        // The agreement screen is expected to load the context of the dict row whose configCode is
        // ZDSZ-YHXY.
        Map<String, Object> row = new HashMap<>();
        row.put("configCode", "ZDSZ-YHXY");
        row.put("context", "<p>协议正文</p>");
        Backend.put("dict", row);
        click(activity, R.id.bot_tv2);
        AgreementActivity page = (AgreementActivity) AppDriver.follow(activity);
        assertTrue(AppDriver.shows(page.getWindow().getDecorView(), "用户协议"));
        // The dict text loads asynchronously into page.web, so the test waits for a load before
        // checking its data.
        AppDriver.waitFor(() -> Shadows.shadowOf(page.web).getLastLoadDataWithBaseURL() != null);
        assertTrue(Shadows.shadowOf(page.web).getLastLoadDataWithBaseURL().data.contains("协议正文"));
    }

    @Test
    public void logoutSendsTheUserToSignInAgain() {
        AppDriver.signIn("13900000009", "secret9");
        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        AppDriver.click(main.findViewById(R.id.rb_me));
        RecyclerView menu = main.findViewById(R.id.ry_item);
        // Row 6 of the Me tab's menu opens SettingActivity.
        AppDriver.click(menu.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.line));
        Activity setting = AppDriver.follow(main);
        assertEquals(SettingActivity.class, setting.getClass());

        click(setting, R.id.tv_logout);
        AppDriver.click(withText(setting.getWindow().getDecorView(), "确定"));
        // Lets one second of the clock run so logout can finish before the state checks.
        AppDriver.idle(1000);
        assertTrue(setting.isFinishing());
        assertFalse(AppConfig.isLogin());

        // Once logged out, tapping praise_ll on main must start the sign-in screen again.
        AppDriver.click(main.findViewById(R.id.praise_ll));
        assertEquals(RegisterActivity.class.getName(), started(main));
    }
}
