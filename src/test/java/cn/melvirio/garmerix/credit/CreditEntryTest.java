/*
 * Checks the ways into the study credit screens. openLink starts the app from the launcher and, in
 * the splash callback, hands it a link scene with a type and id as the link service would, then
 * returns the screen started from the main screen. One test has a group leader reach the credit
 * home from a type 41 link and share the group, then, signed in as another user, open the
 * resulting type 40 link into that group's details. The other posts the sticky jumpTeam event and
 * joins an open group from the list. setUp gives every test a fresh backend.
 */
package cn.melvirio.garmerix.credit;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.event.JyMessageEvent;
import cn.melvirio.garmerix.testing.AppDriver;

import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The ways into study credit: a link that opens the app (InitActivity types 41 and 40) and the jumpTeam event. */
@RunWith(RobolectricTestRunner.class)
public class CreditEntryTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    /** Starts the app from the launcher with a link's scene, as the link service hands it to the splash; gives the screen the link opened. */
    private static Activity openLink(String type, String id) {
        // The callback receives the splash screen, which must implement SceneRestorable for the
        // cast to hold.
        Activity main = AppDriver.launch(splash -> {
            Scene scene = new Scene();
            scene.getParams().put("type", type);
            scene.getParams().put("id", id);
            ((SceneRestorable) splash).onReturnSceneData(scene);
        });
        // Idles 300 ms so the splash can pass the scene on before the screen it led to is taken.
        AppDriver.idle(300);
        return AppDriver.follow(main);
    }

    private static void tap(Activity a, int id) {
        AppDriver.click(a.getWindow().getDecorView().findViewById(id));
        AppDriver.idle();
    }

    /** The leader opens the credit home from a link, invites by sharing the group; the invitee's link opens that group. */
    @Test
    public void sharedGroupLinkOpensTheGroup() {
        String me = AppDriver.signIn("13800000011", "123456");
        // The group and its member row with isLeader 1 tie the signed-in user to the group as its
        // leader.
        String gid = Backend.put("studyGroup", new HashMap<>(Map.of("name", "国防一组", "intro", "一起学国防", "no", "88")));
        Backend.put("studyGroup/member", new HashMap<>(Map.of("groupId", gid, "userId", me, "isLeader", 1)));
        // Type 41 carries a null id and leads to the credit home.
        Activity home = openLink("41", null);
        assertTrue(home instanceof CreditHomeActivity);
        RecyclerView groups = home.findViewById(R.id.rl_group);
        AppDriver.waitFor(() -> groups.getChildCount() == 1);
        AppDriver.click(groups.getChildAt(0).findViewById(R.id.group_item));
        Activity details = AppDriver.follow(home);
        // Polls in 50 ms steps until the menu button has a click listener, so the tap below is not
        // made on a bare view.
        AppDriver.waitFor(() -> {
            AppDriver.idle(50);
            return details.findViewById(R.id.iv_menu).hasOnClickListeners();
        });
        tap(details, R.id.iv_menu);
        tap(details, R.id.tv_group_invite);
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView targets = menu.getContentView().findViewById(R.id.rl_menu_item);
        // The first share target is tapped; the share row is then expected with type 40, the group
        // id and wechat as target.
        AppDriver.click(targets.getChildAt(0).findViewById(R.id.item_click));
        AppDriver.waitFor(() -> Backend.rows("share").size() == 1);
        Map<String, Object> share = Backend.rows("share").get(0);
        assertEquals("40", share.get("type"));
        assertEquals(gid, share.get("shareContentId"));
        assertEquals("wechat", share.get("shareTo"));

        // Signing in as a second user makes the invitee, not the leader, open the link.
        AppDriver.signIn("13800000012", "123456");
        // The link's screen starts another, so follow is applied once more to reach the group
        // details.
        Activity invited = AppDriver.follow(openLink("40", (String) share.get("shareContentId")));
        assertTrue(invited instanceof GroupDetailsActivity);
        AppDriver.waitFor(() -> AppDriver.shows(invited.getWindow().getDecorView(), "国防一组"));
        assertEquals("组员 1", ((TextView) invited.findViewById(R.id.tv_group_list)).getText().toString());
        // For the invitee the group shows one member and the rank line is hidden.
        assertEquals(View.GONE, invited.findViewById(R.id.line_rank).getVisibility());
    }

    /** The jumpTeam event (sticky; nothing in the app posts it yet, so the test does) opens the group list, where an open group is joined at once (no review). */
    @Test
    public void teamEventOpensGroupsToJoin() {
        String me = AppDriver.signIn("13800000013", "123456");
        Backend.put("studyGroup", new HashMap<>(Map.of("name", "民兵学习组", "intro", "每天学一点", "no", "90")));
        Activity main = AppDriver.launch();
        // Posted sticky after launch, so the main screen gets it even if it subscribes later;
        // removed straight after so it does not reach later tests in the same JVM.
        EventBus.getDefault().postSticky(new JyMessageEvent("jumpTeam"));
        Activity team = AppDriver.follow(main);
        EventBus.getDefault().removeStickyEvent(JyMessageEvent.class);
        assertTrue(team instanceof GroupActivity);
        RecyclerView list = team.findViewById(R.id.rl_group);
        AppDriver.waitFor(() -> list.getChildCount() == 1);
        AppDriver.click(list.getChildAt(0).findViewById(R.id.rb_add_group));
        AppDriver.waitFor(() -> AppDriver.shows(list, "已加入"));
        assertTrue(AppDriver.shows(list, "组员 1"));
        List<Map<String, Object>> members = Backend.rows("studyGroup/member");
        assertEquals(1, members.size());
        assertEquals(me, members.get(0).get("userId"));
        // Joining an open group writes one member row for this user and no apply row.
        assertEquals(0, Backend.rows("studyGroup/apply").size());
    }
}
