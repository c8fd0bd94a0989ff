/*
 * Signs in, seeds the personal-centre row for that user, starts MainActivity, opens the me tab
 * through MeTab, and checks that the name, the level name and the 3, 4 and 7 counters are shown.
 */
package cn.melvirio.garmerix.fragment;

import android.content.Intent;
import android.view.View;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /** The me tab shows the signed-in user's name and the counters the personal centre answers. */
    @Test
    public void meTabShowsProfileAndCounters() {
        AppDriver.startBackend();
        String userId = AppDriver.signIn("13800000001", "pw123456");
        Map<String, Object> centre = new HashMap<>();
        centre.put("userId", userId);
        centre.put("attentNum", "3");
        centre.put("collectNum", "4");
        centre.put("commentNum", "7");
        centre.put("systemNum", "2");
        centre.put("levelName", "列兵");
        // userId ties the personal-centre row to the user signIn returned.
        Backend.put("militiaman", centre);

        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        View me = MeTab.open(main);
        AppDriver.waitFor(() -> AppDriver.shows(me, "用户0001") && AppDriver.shows(me, "列兵"));
        List<String> texts = AppDriver.texts(me);
        // The list of texts is the failure message, so a failing run shows what was on screen;
        // systemNum 2 is not checked.
        assertTrue(texts.toString(), texts.contains("3") && texts.contains("4") && texts.contains("7"));
    }
}
