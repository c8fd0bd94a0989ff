package cn.melvirio.garmerix.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.ui.user.FindPwdActivity;
import cn.melvirio.garmerix.ui.user.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OldUserTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Asks for the SMS code of the number typed and types the code that came. */
    /** The code the screen took from the server's answer (it arrives on another thread). */
    private static Object sentCode(Activity a) {
        try {
            java.lang.reflect.Field f = cn.melvirio.garmerix.base.VerifyCodeActivity.class.getDeclaredField("code");
            f.setAccessible(true);
            return f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void verify(Activity a, String phone) {
        type(a, R.id.et_login_phone, phone);
        AppDriver.click(a.findViewById(R.id.tv_login_code));
        AppDriver.waitFor(() -> Backend.smsCode(phone) != null && sentCode(a) != null);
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
        AppDriver.waitFor(screen::isFinishing);
        Map<String, Object> user = null;
        for (Map<String, Object> u : Backend.rows("user")) if ("13800000051".equals(u.get("phoneNumber"))) user = u;
        assertEquals("pw654321", user.get("password"));
        assertEquals("pw654321", Shadows.shadowOf(screen).getResultIntent().getStringExtra("pwd"));
    }

    /** Find a password: the code for the number lets the new password replace the old one. */
    @Test
    public void findPasswordSetsTheNewOne() {
        AppDriver.startBackend();
        String id = Backend.addUser("13800000052", "old12345");
        FindPwdActivity screen = AppDriver.start(FindPwdActivity.class, new Intent());
        verify(screen, "13800000052");
        type(screen, R.id.et_login_pwd, "new12345");
        type(screen, R.id.et_login_pwd2, "new12345");
        AppDriver.click(screen.findViewById(R.id.tv_login_ok));
        AppDriver.waitFor(screen::isFinishing);
        for (Map<String, Object> u : Backend.rows("user")) if (id.equals(u.get("id"))) assertEquals("new12345", u.get("password"));
    }
}
