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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Me tab, settings, help centre: the help text that the dictionary answers is shown. */
    @Test
    public void helpCentreShowsTheHelpText() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000006", "pw123456");
        Map<String, Object> help = new HashMap<>();
        help.put("configCode", "ZDSZ-BZZX");
        help.put("context", "<p>如何报名参加竞赛</p>");
        Backend.put("dict", help);

        // From the launcher, whose permission request the user allows (else it waits as the next started intent).
        MainActivity main = (MainActivity) AppDriver.launch();
        View me = MeTab.open(main);
        RecyclerView menu = me.findViewById(R.id.ry_item);
        AppDriver.click(menu.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.line));
        Activity setting = AppDriver.follow(main);
        assertEquals(SettingActivity.class, setting.getClass());

        AppDriver.click(setting.findViewById(R.id.tv_help_center));
        AppDriver.waitFor(() -> Shadows.shadowOf(setting).peekNextStartedActivity() != null);
        Activity web = AppDriver.follow(setting);
        WebView view = web.findViewById(R.id.web_view);
        assertTrue(Shadows.shadowOf(view).getLastLoadDataWithBaseURL().data.contains("如何报名参加竞赛"));
    }
}
