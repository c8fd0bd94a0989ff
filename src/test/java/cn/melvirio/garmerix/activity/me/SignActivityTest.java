/*
 * Taps the check-in button on the sign screen and expects the calendar to mark today and the
 * backend to hold exactly one signIn row.
 */
package cn.melvirio.garmerix.activity.me;

import android.content.Intent;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.widget.SignCalendar;

import com.garmeRix.baselibrary.Utils.Timeformat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    /** The check-in calendar: a tap on the check-in button records today and marks it. */
    @Test
    public void checkInMarksToday() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000009", "pw123456");
        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        SignActivity sign = AppDriver.start(SignActivity.class, new Intent(main, SignActivity.class));
        SignCalendar calendar = sign.findViewById(R.id.mSignCalendar);
        // today is built with the same Timeformat helper from the current time, taken just before
        // the tap, so it names the day the check-in should mark.
        String today = Timeformat.timeStampToDate(System.currentTimeMillis());

        AppDriver.click(sign.findViewById(R.id.iv_sign));
        AppDriver.waitFor(() -> calendar.hasMarked(today));
        // Exactly one row means the single tap recorded a single check-in.
        assertEquals(1, Backend.rows("signIn").size());
    }
}
