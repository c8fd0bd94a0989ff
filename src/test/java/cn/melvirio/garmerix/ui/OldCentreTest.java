package cn.melvirio.garmerix.ui;

import android.content.Intent;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.ui.fifth.activity.SignActivity;
import cn.melvirio.garmerix.widget.SignCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OldCentreTest {

    /** Check-in: the tap signs today in, stored by the stand-in and marked on the calendar. */
    @Test
    public void checkInMarksToday() {
        AppDriver.startBackend();
        String id = AppDriver.signIn("13800000054", "pw123456");
        SignActivity screen = AppDriver.start(SignActivity.class, new Intent());
        AppDriver.idle(500);
        AppDriver.click(screen.findViewById(R.id.iv_sign));
        SignCalendar calendar = screen.findViewById(R.id.mSignCalendar);
        String today = API.timeStampToDate(System.currentTimeMillis());
        AppDriver.waitFor(() -> calendar.hasMarked(today));
        assertEquals(1, Backend.rows("signIn").size());
        assertEquals(id, Backend.rows("signIn").get(0).get("userId"));
    }
}
