/*
 * Tests the study-group screens against the in-process backend. Each test seeds user, group,
 * membership and application rows, then starts a credit screen and drives it with taps and edit
 * sub-screens. Finally it checks both the shown text and the backend rows. Loads answer
 * asynchronously, so steps wait until a name, a count or a listener is present before tapping. Row
 * ids returned when seeding, such as a membership's id, are kept to match the rows that remain
 * after a quit or a hand-over.
 */
package cn.melvirio.garmerix.credit;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import backend.Backend;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;

import com.garmeRix.baselibrary.base.AccountUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test talks to a started backend before it seeds rows or
        // signs in.
        AppDriver.startBackend();
    }

    /**
     * Finds a view in the rl_group list by adapter position. The holder must already be laid out,
     * since findViewHolderForAdapterPosition gives null for a position not bound.
     */
    private static View row(Activity a, int position, int id) {
        RecyclerView list = a.findViewById(R.id.rl_group);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void edit(Activity group, int field, String text) {
        AppDriver.click(group.findViewById(field));
        // The field's tap starts an edit screen, which is followed to type the text there.
        Activity edit = AppDriver.follow(group);
        ((EditText) edit.findViewById(R.id.et_content)).setText(text);
        AppDriver.click(edit.findViewById(R.id.tv_done));
        // Tapping done and idling lets the edited text come back to the group screen before the
        // next field is edited.
        AppDriver.idle();
    }

    private static String user(String nick, int score) {
        Map<String, Object> u = new HashMap<>();
        // The phone is 139 plus the nick's hash, so different nicks give different numbers in
        // these tests; a negative hash puts a minus sign in it.
        u.put("phoneNumber", "139" + nick.hashCode());
        u.put("nick", nick);
        u.put("score", score);
        return Backend.put("user", u);
    }

    private static String member(String gid, String uid, int leader) {
        // isLeader is 1 for the leader and 0 for a plain member. The fields are copied into a
        // HashMap, so the row handed to the backend is mutable, and the returned id is the
        // membership row's own id.
        return Backend.put("studyGroup/member", new HashMap<>(Map.of("groupId", gid, "userId", uid, "isLeader", leader)));
    }

    private static void tap(Activity a, int id) {
        AppDriver.click(a.getWindow().getDecorView().findViewById(id));
        // Idling after each tap lets menus and dialogs open before the next tap looks for their
        // views.
        AppDriver.idle();
    }

    /** The credit home shows the user's total credit and the groups they belong to, leader badge included. */
    @Test
    public void creditHomeShowsScoreAndMyGroups() {
        Map<String, Object> me = new HashMap<>();
        me.put("phoneNumber", "13800000001");
        me.put("nick", "张三");
        me.put("score", 35);
        String uid = Backend.put("user", me);
        // The user row is stored directly so it carries a score of 35; its token and id are then
        // saved as the signed-in account.
        AccountUtil.saveToken(Backend.login(uid));
        AccountUtil.saveUserID(uid);
        Map<String, Object> g = new HashMap<>();
        g.put("name", "国防一组");
        g.put("intro", "一起学国防");
        g.put("no", "88");
        String gid = Backend.put("studyGroup", g);
        // A second group with no membership for this user must stay off the credit home.
        Backend.put("studyGroup", new HashMap<>(Map.of("name", "别的小组", "no", "89")));
        Backend.put("studyGroup/member", new HashMap<>(Map.of("groupId", gid, "userId", uid, "isLeader", 1)));

        Activity home = AppDriver.start(CreditHomeActivity.class, new Intent());
        View root = home.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(root, "国防一组") && AppDriver.shows(root, "35")); // two answers
        assertTrue(AppDriver.shows(root, "组员 1"));
        assertTrue(!AppDriver.shows(root, "别的小组"));
        // The user is the leader of the only group shown, so the first row's leader badge must be
        // visible.
        assertEquals(View.VISIBLE, row(home, 0, R.id.iv_leader).getVisibility());
    }

    /** One user creates a reviewed group from the form; another finds it and applies: the group list stays one group. */
    @Test
    public void createThenJoinStayApart() {
        AppDriver.signIn("13800000002", "123456");
        Activity group = AppDriver.start(GroupActivity.class, new Intent());
        AppDriver.click(group.findViewById(R.id.iv_add));
        AppDriver.idle();
        // The add button opens a choice, and the create entry is looked up in the window after it
        // appears.
        AppDriver.click(group.getWindow().getDecorView().findViewById(R.id.tv_create_group));
        AppDriver.idle();
        assertEquals(View.VISIBLE, group.findViewById(R.id.line_create).getVisibility());
        edit(group, R.id.tv_group_name, "民兵学习组");
        edit(group, R.id.tv_group_intro, "每天学一点");
        // Ticking review makes the stored group carry isReview "1".
        AppDriver.click(group.findViewById(R.id.cb_review));
        AppDriver.click(group.findViewById(R.id.tv_create));
        // 已加入 showing means the create call has answered, so the group rows can be counted.
        AppDriver.waitFor(() -> AppDriver.shows(group.getWindow().getDecorView(), "已加入"));
        List<Map<String, Object>> groups = Backend.rows("studyGroup");
        assertEquals(1, groups.size());
        assertEquals("每天学一点", groups.get(0).get("intro"));
        assertEquals("1", groups.get(0).get("isReview"));
        assertTrue(AppDriver.shows(group.getWindow().getDecorView(), "组员 1"));

        String other = AppDriver.signIn("13800000003", "123456");
        Activity join = AppDriver.start(GroupActivity.class, new Intent());
        AppDriver.waitFor(() -> AppDriver.shows(join.getWindow().getDecorView(), "民兵学习组"));
        // The second user taps join on the first row, the group just created.
        AppDriver.click(row(join, 0, R.id.rb_add_group));
        AppDriver.waitFor(() -> AppDriver.shows(join.getWindow().getDecorView(), "审核中"));
        assertEquals(1, Backend.rows("studyGroup").size());
        List<Map<String, Object>> applies = Backend.rows("studyGroup/apply");
        assertEquals(1, applies.size());
        assertEquals(other, applies.get(0).get("userId"));
        // The group needs review, so joining only adds an application row: the membership count
        // stays at the creator's one.
        assertEquals(1, Backend.rows("studyGroup/member").size());
    }

    /** The leader sees the ranking and their place, then quits: a member must be chosen and becomes leader. */
    @Test
    public void leaderHandsOverAndQuits() {
        String me = AppDriver.signIn("13800000004", "123456");
        String li = user("李四", 50);
        String gid = Backend.put("studyGroup", new HashMap<>(Map.of("name", "国防一组", "intro", "一起学国防", "no", "88")));
        member(gid, me, 1);
        String liMember = member(gid, li, 0);
        Activity details = AppDriver.start(GroupDetailsActivity.class, new Intent().putExtra("id", gid));
        // The waits give the details' loads time to answer before the rank and list are read.
        AppDriver.idle(600);
        android.widget.TextView rank = details.findViewById(R.id.tv_rank);
        AppDriver.waitFor(() -> AppDriver.shows(details.getWindow().getDecorView(), "李四") && rank.length() > 0);
        // 李四 has 50 points and is listed first, so the signed-in user's place is 2.
        assertEquals("2", rank.getText().toString());
        assertEquals("李四", ((android.widget.TextView) row(details, 0, R.id.tv_name)).getText().toString());
        AppDriver.idle(400);
        tap(details, R.id.iv_menu);
        tap(details, R.id.tv_quit_group);
        tap(details, R.id.tv_sure);
        Activity choose = AppDriver.follow(details);
        AppDriver.waitFor(() -> AppDriver.shows(choose.getWindow().getDecorView(), "李四"));
        // Confirming before any member is chosen removes nothing, which the count of 2 checks.
        AppDriver.click(choose.findViewById(R.id.tv_sure));
        AppDriver.idle();
        assertEquals(2, Backend.rows("studyGroup/member").size());
        // Choosing the first row, 李四, and confirming hands over leadership and removes the user's
        // own membership.
        AppDriver.click(row(choose, 0, R.id.tv_choose_group));
        AppDriver.click(choose.findViewById(R.id.tv_sure));
        AppDriver.waitFor(choose::isFinishing);
        List<Map<String, Object>> members = Backend.rows("studyGroup/member");
        assertEquals(1, members.size());
        assertEquals(liMember, members.get(0).get("id"));
        // The remaining membership is 李四's, now stored with isLeader 1.
        assertEquals(1, members.get(0).get("isLeader"));
    }

    /** A member opens their group from the credit home and quits it: only their membership goes. */
    @Test
    public void memberQuitsFromCreditHome() {
        String me = AppDriver.signIn("13800000006", "123456");
        String gid = Backend.put("studyGroup", new HashMap<>(Map.of("name", "国防三组", "no", "91")));
        String leader = member(gid, user("王五", 10), 1);
        member(gid, me, 0);
        Activity home = AppDriver.start(CreditHomeActivity.class, new Intent());
        AppDriver.waitFor(() -> AppDriver.shows(home.getWindow().getDecorView(), "国防三组"));
        AppDriver.click(row(home, 0, R.id.group_item));
        Activity details = AppDriver.follow(home);
        // The menu gets its listener only after the details load, so the wait idles in short steps
        // until iv_menu can be tapped.
        AppDriver.waitFor(() -> {
            AppDriver.idle(50);
            return details.findViewById(R.id.iv_menu).hasOnClickListeners();
        });
        tap(details, R.id.iv_menu);
        tap(details, R.id.tv_quit_group);
        // A plain member sees this warning before confirming the quit.
        assertTrue(AppDriver.shows(details.getWindow().getDecorView(), "退出后将不再是本组成员"));
        tap(details, R.id.tv_sure);
        AppDriver.waitFor(details::isFinishing);
        List<Map<String, Object>> members = Backend.rows("studyGroup/member");
        assertEquals(1, members.size());
        // Only the member's own row goes; the leader's membership, kept by its id, remains.
        assertEquals(leader, members.get(0).get("id"));
    }

    /** The leader manages the group: removes a member on the first tab, accepts an application on the second. */
    @Test
    public void leaderRemovesMemberAndAcceptsApplication() {
        String me = AppDriver.signIn("13800000005", "123456");
        String wang = user("王五", 10);
        String zhao = user("赵六", 20);
        String gid = Backend.put("studyGroup", new HashMap<>(Map.of("name", "国防二组", "no", "90", "isReview", "1")));
        member(gid, me, 1);
        member(gid, zhao, 0);
        Backend.put("studyGroup/apply", new HashMap<>(Map.of("groupId", gid, "userId", wang, "status", "0")));
        Backend.put("studyGroup/apply", new HashMap<>(Map.of("groupId", gid, "userId", user("孙七", 30), "status", "0")));
        Activity manage = AppDriver.start(GroupManageActivity.class, new Intent().putExtra("id", gid));
        View root = manage.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(root, "赵六"));
        // The first remove button belongs to 赵六's row, so after the call only the leader's
        // membership is left.
        tap(manage, R.id.tv_remove);
        AppDriver.waitFor(() -> Backend.rows("studyGroup/member").size() == 1);
        assertEquals(me, Backend.rows("studyGroup/member").get(0).get("userId"));
        ((TabLayout) manage.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppDriver.waitFor(() -> AppDriver.shows(root, "孙七"));
        // The first allow button is 王五's application, so it turns to status 1 and 王五 becomes the
        // second member.
        tap(manage, R.id.tv_allow);
        AppDriver.waitFor(() -> Backend.rows("studyGroup/member").size() == 2);
        assertEquals("1", Backend.rows("studyGroup/apply").get(0).get("status"));
        assertEquals(wang, Backend.rows("studyGroup/member").get(1).get("userId"));
        AppDriver.settle(); // the applications come again: their new rows are the ones shown
        // Refuse is found next to 孙七's name rather than by position, and the second application is
        // expected to turn to status 2.
        AppDriver.click(((View) AppDriver.withText(root, "孙七").getParent()).findViewById(R.id.tv_refuse));
        AppDriver.waitFor(() -> "2".equals(Backend.rows("studyGroup/apply").get(1).get("status")));
    }
}
