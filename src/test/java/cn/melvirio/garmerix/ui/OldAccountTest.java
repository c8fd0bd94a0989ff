/*
 * Drives the old password and phone-change screens against a local backend and checks what the
 * backend stored. Every test starts the backend and signs one user in first. The tests type into
 * fields, tap submit, then poll with waitFor until a toast, a stored value or the screen's state
 * shows the step took effect.
 */
package cn.melvirio.garmerix.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.ui.fifth.activity.UpdatePhoneActivity;
import cn.melvirio.garmerix.ui.fifth.activity.UpdatePwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** The old personal centre's password and phone change, which call the server over https. */
@RunWith(RobolectricTestRunner.class)
public class OldAccountTest {

    /**
     * Backend id of the user signed in by setUp, used to find that user's row.
     */
    private String id;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        // Both tests depend on this account's phone and password; the phone test starts from the
        // same number.
        id = AppDriver.signIn("13800000061", "old12345");
    }

    private String stored(String field) {
        // A linear scan of the stored users; String.valueOf turns a missing field into "null", and
        // no matching row returns null.
        for (java.util.Map<String, Object> u : Backend.rows("user")) if (id.equals(u.get("id"))) return String.valueOf(u.get(field));
        return null;
    }

    /** A wrong old password is refused; the right one lets the new password replace it. */
    @Test
    public void changesPasswordAfterTheOldOne() {
        UpdatePwdActivity screen = AppDriver.start(UpdatePwdActivity.class, new Intent());
        // Old password wrong, new password typed twice, so the refusal can only come from the
        // old-password check.
        OldUserTest.type(screen, R.id.et_old_pwd, "wrong999");
        OldUserTest.type(screen, R.id.et_new_pwd, "new12345");
        OldUserTest.type(screen, R.id.et_again_new_pwd, "new12345");
        AppDriver.click(screen.findViewById(R.id.tv_submit));
        AppDriver.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempt must leave the stored password untouched.
        assertEquals("old12345", stored("password"));
        // Only the old password is retyped; the two new-password fields keep "new12345" from
        // before.
        OldUserTest.type(screen, R.id.et_old_pwd, "old12345");
        AppDriver.click(screen.findViewById(R.id.tv_submit));
        AppDriver.waitFor(() -> "new12345".equals(stored("password")));
    }

    /** The old number's code first, then the new number's code: the account takes the new number. */
    @Test
    public void changesPhoneAfterBothCodes() {
        UpdatePhoneActivity screen = AppDriver.start(UpdatePhoneActivity.class, new Intent());
        // The old number is verified first, then the new one; the screen runs this loop twice with
        // the same field ids.
        for (String phone : new String[]{"13800000061", "13900000062"}) {
            OldUserTest.type(screen, R.id.et_phone, phone);
            AppDriver.click(screen.findViewById(R.id.tv_get_code));
            // Waits until the backend has issued a code for this number and it equals the code the
            // screen records as sent, so the code typed next is the current one.
            AppDriver.waitFor(() -> Backend.smsCode(phone) != null && Backend.smsCode(phone).equals(OldUserTest.sentCode(screen)));
            OldUserTest.type(screen, R.id.et_code, Backend.smsCode(phone));
            AppDriver.click(screen.findViewById(R.id.tv_submit));
            // The step is done when the phone field is emptied for the next number, or, after the
            // second number, when the screen is finishing.
            AppDriver.waitFor(() -> ((EditText) screen.findViewById(R.id.et_phone)).getText().length() == 0 || screen.isFinishing());
        }
        AppDriver.waitFor(screen::isFinishing);
        assertEquals("13900000062", stored("phoneNumber"));
    }
}
