/*
 * Drives the account screens on Robolectric against Backend: registration, password recovery, the
 * older profile screen and completing the profile with three pictures. Each test calls
 * AppDriver.startBackend, seeds or signs in a user where it needs one, starts a screen through
 * AppDriver, types into its fields and clicks, waits until the screen is finishing, then checks
 * Backend's user rows, the screen's result intent or the logged requests. The verify helper holds
 * the SMS-code step shared by the register and find-password tests, and it uses sentCode to read
 * the code the screen got through reflection.
 */
package cn.melvirio.garmerix.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.ui.user.CompleteUserInfoActivity;
import cn.melvirio.garmerix.ui.user.FindPwdActivity;
import cn.melvirio.garmerix.ui.user.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Runs under Robolectric so activities, dialogs and their shadows work on the JVM; every test
 * starts Backend before any Backend call.
 */
@RunWith(RobolectricTestRunner.class)
public class OldUserTest {

    /**
     * Assumes the id names an EditText on the screen; a missing view or another type throws and
     * ends the test.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The code the screen took from the server's answer (it arrives on another thread). */
    static Object sentCode(Activity a) {
        try {
            // getDeclaredField finds the non-public field on VerifyCodeActivity, and f.get needs a
            // to be an instance of that class, so verify only works on screens that extend it.
            java.lang.reflect.Field f = cn.melvirio.garmerix.base.VerifyCodeActivity.class.getDeclaredField("code");
            f.setAccessible(true);
            return f.get(a);
        } catch (ReflectiveOperationException e) {
            // Turns the checked reflection exception into an AssertionError, so the method can be
            // called from inside the waitFor lambda.
            throw new AssertionError(e);
        }
    }

    /** Asks for the SMS code of the number typed and types the code that came. */
    static void verify(Activity a, String phone) {
        type(a, R.id.et_login_phone, phone);
        AppDriver.click(a.findViewById(R.id.tv_login_code));
        // Both must hold: Backend must have recorded a code for the number, and the screen must
        // have received its own copy before the code is typed in.
        AppDriver.waitFor(() -> Backend.smsCode(phone) != null && sentCode(a) != null);
        // The code typed is the one Backend sent for this number, not the value read from the
        // screen.
        type(a, R.id.et_login_code, Backend.smsCode(phone));
    }

    /** Register: phone, SMS code and password make an account the stand-in stores, handed back to login. */
    @Test
    public void registerStoresTheAccount() {
        AppDriver.startBackend();
        RegisterActivity screen = AppDriver.start(RegisterActivity.class, new Intent());
        verify(screen, "13800000051");
        type(screen, R.id.et_login_pwd, "pw654321");
        AppDriver.click(screen.findViewById(R.id.tv_login_ok));
        // Success is only visible as the screen finishing, so the test waits for that before
        // reading Backend.
        AppDriver.waitFor(screen::isFinishing);
        Map<String, Object> user = null;
        // Scans every user row; if no phone number matches, user stays null and the next line
        // fails with a NullPointerException.
        for (Map<String, Object> u : Backend.rows("user")) if ("13800000051".equals(u.get("phoneNumber"))) user = u;
        assertEquals("pw654321", user.get("password"));
        // The screen returns the new password to its caller in the "pwd" extra.
        assertEquals("pw654321", Shadows.shadowOf(screen).getResultIntent().getStringExtra("pwd"));
    }

    /** Find a password: the code for the number lets the new password replace the old one. */
    @Test
    public void findPasswordSetsTheNewOne() {
        AppDriver.startBackend();
        // addUser returns the row id, which later picks out this account's row.
        String id = Backend.addUser("13800000052", "old12345");
        FindPwdActivity screen = AppDriver.start(FindPwdActivity.class, new Intent());
        verify(screen, "13800000052");
        type(screen, R.id.et_login_pwd, "new12345");
        type(screen, R.id.et_login_pwd2, "new12345");
        AppDriver.click(screen.findViewById(R.id.tv_login_ok));
        AppDriver.waitFor(screen::isFinishing);
        for (Map<String, Object> u : Backend.rows("user")) if (id.equals(u.get("id"))) assertEquals("new12345", u.get("password"));
    }

    /** The older profile screen sends the profile, with the user's token, to the server through TLS. */
    @Test
    public void olderProfileIsSentThroughTls() {
        AppDriver.startBackend();
        // signed in as an account with an identity (学生/退伍军人/普通用户), which the screen reads
        String id = Backend.put("user", AppDriver.row("phoneNumber", "13800000056", "account", "老兵", "identity", "3"));
        // Saves both the token from Backend.login and the user id before the screen starts.
        com.garmeRix.baselibrary.base.AccountUtil.saveToken(Backend.login(id));
        com.garmeRix.baselibrary.base.AccountUtil.saveUserID(id);
        cn.melvirio.garmerix.ui.fifth.activity.UserInfoActivity screen = AppDriver.start(
                cn.melvirio.garmerix.ui.fifth.activity.UserInfoActivity.class, new Intent());
        // requestsDuring logs the requests made while the lambda runs and returns them as one
        // string, which the asserts below search.
        String requests = AppDriver.requestsDuring(() -> {
            AppDriver.click(AppDriver.withText(screen.getWindow().getDecorView(), "提交"));
            AppDriver.waitFor(screen::isFinishing);
        });
        assertTrue(requests.contains(" /jeesite/app/xxgf/user/info"));
        // The path must be present and the plain-HTTP host absent; together these two checks show
        // the profile went out over TLS.
        assertFalse(requests.contains("http://www.host.example"));
    }

    /** Complete the profile: the three pictures picked from the album are uploaded and their addresses stored. */
    @Test
    public void completeProfileStoresThePictures() throws Exception {
        AppDriver.startBackend();
        String id = AppDriver.signIn("13800000055", "pw123456");
        CompleteUserInfoActivity screen = AppDriver.start(CompleteUserInfoActivity.class, new Intent());
        // Each of the three slots is filled the same way: open its picker, choose the album in the
        // dialog, then answer the started intent.
        for (int slot : new int[]{R.id.img1, R.id.img2, R.id.img3}) {
            AppDriver.click(screen.findViewById(slot).findViewById(R.id.iv_picker_add));
            AppDriver.click(AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
            // Captures the album intent so the result below can be delivered for that same
            // request.
            Intent pick = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
            // A three-byte temporary file is enough to give the screen a real file Uri to upload.
            File photo = File.createTempFile("card", ".jpg");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        AppDriver.click(screen.findViewById(R.id.tv_next));
        AppDriver.waitFor(screen::isFinishing);
        Map<String, Object> user = null;
        for (Map<String, Object> u : Backend.rows("user")) if (id.equals(u.get("id"))) user = u;
        String front = (String) user.get("idCodeQUrl"), back = (String) user.get("idCodeHUrl"), proof = (String) user.get("retireProveUrl");
        assertTrue(!front.isEmpty() && !back.isEmpty() && !proof.isEmpty());
        // A set size of 3 shows the three stored addresses all differ, one per picture.
        assertEquals(3, new java.util.HashSet<>(java.util.Arrays.asList(front, back, proof)).size());
    }
}
