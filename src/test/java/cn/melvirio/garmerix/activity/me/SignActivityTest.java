/*
 * Robolectric tests for the check-in screen and for the two WebView fragments that display sign
 * rules. The first test signs in against the backend that AppDriver starts, opens the main screen,
 * then the check-in screen, taps the check-in button and waits for two things: the calendar marks
 * today's date, and the backend holds exactly one signIn row. The second test hosts one fragment
 * of each class in a bare FragmentActivity, recreates the activity, and checks that each
 * fragment's WebView loads its HTML again.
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
import static org.junit.Assert.assertTrue;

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
        // The date key comes from the app's own Timeformat helper applied to the current clock, so
        // it matches the day the calendar treats as today during the run.
        String today = Timeformat.timeStampToDate(System.currentTimeMillis());

        AppDriver.click(sign.findViewById(R.id.iv_sign));
        AppDriver.waitFor(() -> calendar.hasMarked(today));
        // One row proves that a single tap stored a single check-in for this freshly signed-in
        // user.
        assertEquals(1, Backend.rows("signIn").size());
    }

    /** The sign rules, old and new screens' alike, still show when the system recreates their page (the screen turned). */
    @Test
    public void signRulesStayWhenRecreated() {
        org.robolectric.android.controller.ActivityController<android.support.v4.app.FragmentActivity> host =
                org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        // Both fragments share android.R.id.content and are told apart only by their tags, which
        // is how they are looked up after recreation.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new cn.melvirio.garmerix.fragment.WebViewFragment("<p>每日签到一次</p>"), "rule")
                .add(android.R.id.content, new cn.melvirio.garmerix.ui.WebViewFragment("<p>连续签到有奖</p>"), "agreement").commitNow();
        // recreate() tears down and rebuilds the host as a rotation would. The restored fragments
        // are not built by the constructors above, so the asserts pass only if each fragment gets
        // its HTML back without that constructor argument.
        host.recreate();
        AppDriver.idle();
        android.support.v4.app.FragmentManager fm = host.get().getSupportFragmentManager();
        // The older fragment's WebView is found by its id. The newer fragment's WebView is reached
        // as the first child of its root view.
        android.webkit.WebView rule = fm.findFragmentByTag("rule").getView().findViewById(R.id.agentview);
        android.webkit.WebView agreement = (android.webkit.WebView) ((android.view.ViewGroup) fm.findFragmentByTag("agreement").getView()).getChildAt(0);
        assertTrue(org.robolectric.Shadows.shadowOf(rule).getLastLoadDataWithBaseURL().data.contains("<p>每日签到一次</p>"));
        assertTrue(org.robolectric.Shadows.shadowOf(agreement).getLastLoadDataWithBaseURL().data.contains("<p>连续签到有奖</p>"));
    }
}
