/*
 * Covers three settings features, all reached through openSettings, which launches the app, opens
 * the me tab and taps the seventh row of its menu. The help-centre and contact tests seed
 * dictionary rows before launch. The help text is checked in the data the WebView was given. Cache
 * clearing is checked against a real file written into the application's cache directory.
 */
package cn.melvirio.garmerix.activity;

import android.app.Activity;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.MeTab;
import cn.melvirio.garmerix.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Me tab, settings, help centre: the help text that the dictionary answers is shown. */
    @Test
    public void helpCentreShowsTheHelpText() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000006", "pw123456");
        Map<String, Object> help = new HashMap<>();
        // The help centre's lookup must match this configCode for the seeded text to show.
        help.put("configCode", "ZDSZ-BZZX");
        help.put("context", "<p>如何报名参加竞赛</p>");
        Backend.put("dict", help);

        Activity setting = openSettings();

        AppDriver.click(setting.findViewById(R.id.tv_help_center));
        // follow needs a queued activity start, so the test waits until one exists after the tap.
        AppDriver.waitFor(() -> Shadows.shadowOf(setting).peekNextStartedActivity() != null);
        Activity web = AppDriver.follow(setting);
        WebView view = web.findViewById(R.id.web_view);
        // The text is checked in the data passed to loadDataWithBaseURL, since Robolectric's
        // WebView renders nothing that could be searched.
        assertTrue(Shadows.shadowOf(view).getLastLoadDataWithBaseURL().data.contains("如何报名参加竞赛"));
    }

    /** Me tab, settings, clear the cache: the app's cache files are deleted and the size shown drops to none. */
    @Test
    public void clearingTheCacheEmptiesIt() throws java.io.IOException {
        AppDriver.startBackend();
        AppDriver.signIn("13800000006", "pw123456");
        java.io.File cached = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        // A 2048-byte file makes the size label end in KB before clearing, which the next
        // assertion relies on.
        java.nio.file.Files.write(cached.toPath(), new byte[2048]);

        Activity setting = openSettings();
        android.widget.TextView size = setting.findViewById(R.id.tv_clear_cache);
        assertTrue(size.getText().toString().endsWith("KB"));
        AppDriver.click(setting.findViewById(R.id.rl_clear));
        // There is no wait here: the file deletion and the new label must both be done by the time
        // the click returns.
        assertFalse(cached.exists());
        // "0.0Byte" is the exact label expected for an empty cache.
        assertEquals("0.0Byte", size.getText().toString());
    }

    /** Me tab, settings, about us and customer service: both show the contact details that the dictionary answers. */
    @Test
    public void aboutUsAndCustomerServiceShowTheContacts() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000006", "pw123456");
        Map<String, Object> contact = new HashMap<>();
        contact.put("phoneNum", "0371-12345678");
        contact.put("mailbox", "kefu@example.com");
        contact.put("customerQq", "10001");
        // One dict/contact row feeds both the about-us screen and the customer-service view.
        Backend.put("dict/contact", contact);

        Activity setting = openSettings();
        AppDriver.click(setting.findViewById(R.id.tv_about_us));
        Activity about = AppDriver.follow(setting);
        android.widget.TextView tel = about.findViewById(R.id.tv_tel);
        // Only the phone field is waited for; the QQ field is then asserted directly, since both
        // come from the same row.
        AppDriver.waitFor(() -> "0371-12345678".contentEquals(tel.getText()));
        assertEquals("10001", ((android.widget.TextView) about.findViewById(R.id.tv_QQ)).getText().toString());

        // This tap goes back to the settings activity, and the contacts are searched in its own
        // decor view, so customer service shows them on the settings screen itself.
        AppDriver.click(setting.findViewById(R.id.tv_call_kf));
        View root = setting.getWindow().getDecorView();
        assertTrue(AppDriver.shows(root, "0371-12345678"));
        assertTrue(AppDriver.shows(root, "kefu@example.com"));
    }

    /** From the launcher, whose permission request the user allows (else it waits as the next started intent): me tab, settings. */
    private static Activity openSettings() {
        // The cast holds only if launching from the launcher ends on MainActivity.
        MainActivity main = (MainActivity) AppDriver.launch();
        View me = MeTab.open(main);
        RecyclerView menu = me.findViewById(R.id.ry_item);
        // Index 6 is the seventh menu row; if the menu order changes, the class check below fails.
        AppDriver.click(menu.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.line));
        Activity setting = AppDriver.follow(main);
        assertEquals(SettingActivity.class, setting.getClass());
        return setting;
    }
}
