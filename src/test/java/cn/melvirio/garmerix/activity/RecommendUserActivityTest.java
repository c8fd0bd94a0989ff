/*
 * Checks the follows list. Two official accounts are stored but only one is followed, so the list
 * must show the followed account with its introduction and leave out the other. The first row's
 * follow button is then tapped twice. After each tap the test waits for the follow collection to
 * change before reading the button label, so the backend state and the label are compared in step.
 */
package cn.melvirio.garmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.MeTab;
import cn.melvirio.garmerix.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecommendUserActivityTest {

    /** Me tab, follows: the followed accounts are listed with room to show them; a tap unfollows, another follows again. */
    @Test
    public void followedAccountsAreListedAndUnfollowed() {
        AppDriver.startBackend();
        String userId = AppDriver.signIn("13800000007", "pw123456");
        Map<String, Object> account = new HashMap<>();
        account.put("name", "武警郑州支队");
        account.put("introduce", "强军兴军");
        String accountId = Backend.put("nationaldefense", account);
        // This second account has no follow row, and its absence from the list shows the screen
        // lists follows rather than every account.
        Backend.put("nationaldefense", java.util.Collections.singletonMap("name", "未关注的号"));
        Map<String, Object> follow = new HashMap<>();
        follow.put("userId", userId);
        follow.put("targetId", accountId);
        Backend.put("follow", follow);

        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        View me = MeTab.open(main);
        AppDriver.click(me.findViewById(R.id.focus));
        Activity follows = AppDriver.follow(main);
        RecyclerView list = follows.findViewById(R.id.recycle);
        AppDriver.waitFor(() -> AppDriver.shows(list, "武警郑州支队"));
        // The text checks alone don't show that the list has room to appear; a positive height
        // checks that it was laid out with some.
        assertTrue(list.getHeight() > 0);
        assertTrue(AppDriver.shows(follows.findViewById(R.id.titleBar), "我的关注"));
        assertTrue(AppDriver.shows(list, "强军兴军"));
        assertFalse(AppDriver.shows(list, "未关注的号"));

        // Position 0 is the one followed account, the only row the list should hold.
        View button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_follow);
        assertTrue(AppDriver.shows(button, "已关注"));
        AppDriver.click(button);
        // Unfollowing removes the follow row entirely, so the collection ends up empty.
        AppDriver.waitFor(() -> Backend.rows("follow").isEmpty());
        assertEquals("+关注", ((android.widget.TextView) button).getText().toString());
        AppDriver.click(button);
        // Following again adds a single row whose targetId matches the account seeded above.
        AppDriver.waitFor(() -> Backend.rows("follow").size() == 1);
        assertEquals(accountId, Backend.rows("follow").get(0).get("targetId"));
        assertEquals("已关注", ((android.widget.TextView) button).getText().toString());
    }
}
