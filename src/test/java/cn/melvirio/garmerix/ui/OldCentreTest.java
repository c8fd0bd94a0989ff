/*
 * Each test starts a fresh backend, seeds rows, opens a personal-centre screen and waits for the
 * page or the backend to reflect a tap. Screen content is checked through AppDriver's text search
 * of the view tree, and stored effects through Backend.rows on the named table.
 */
package cn.melvirio.garmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.ui.fifth.activity.MyCollectActivity;
import cn.melvirio.garmerix.ui.fifth.activity.MyCommentActivity;
import cn.melvirio.garmerix.ui.fifth.activity.InviteFriendsActivity;
import cn.melvirio.garmerix.ui.fifth.activity.MyCreditsActivity;
import cn.melvirio.garmerix.ui.fifth.activity.ServiceActivity;
import cn.melvirio.garmerix.ui.fifth.activity.SettingActivity;
import cn.melvirio.garmerix.ui.fifth.activity.SignActivity;
import cn.melvirio.garmerix.ui.first.activity.CourseDetailsActivity;
import cn.melvirio.garmerix.widget.SignCalendar;

import com.garmeRix.baselibrary.base.AccountUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.row;

@RunWith(RobolectricTestRunner.class)
public class OldCentreTest {

    /** Check-in: the tap signs today in, stored by the stand-in and marked on the calendar. */
    @Test
    public void checkInMarksToday() {
        AppDriver.startBackend();
        String id = AppDriver.signIn("13800000054", "pw123456");
        SignActivity screen = AppDriver.start(SignActivity.class, new Intent());
        // A fixed 500 ms idle before the tap, so check-in is attempted after the screen's first
        // load rather than during it.
        AppDriver.idle(500);
        AppDriver.click(screen.findViewById(R.id.iv_sign));
        SignCalendar calendar = screen.findViewById(R.id.mSignCalendar);
        // The test relies on the calendar marking days in the format API.timeStampToDate gives for
        // the current time.
        String today = API.timeStampToDate(System.currentTimeMillis());
        AppDriver.waitFor(() -> calendar.hasMarked(today));
        // Exactly one check-in row, and it must carry the signed-in user's id.
        assertEquals(1, Backend.rows("signIn").size());
        assertEquals(id, Backend.rows("signIn").get(0).get("userId"));
    }

    /** Favourites: a course collected on its page is listed among my favourites. */
    @Test
    public void collectedCourseIsAFavourite() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000081", "pw123456");
        // Backend.put returns the new row's id, which the course page receives as its "id" extra.
        String id = Backend.put("jsll", row("title", "防空常识"));
        CourseDetailsActivity course = AppDriver.start(CourseDetailsActivity.class, new Intent().putExtra("id", id));
        // The collect tap waits for the detail fragment to be attached in rl_fragment.
        AppDriver.waitFor(() -> course.getSupportFragmentManager().findFragmentById(R.id.rl_fragment) != null);
        AppDriver.click(course.findViewById(R.id.iv_collect));
        // Polls until exactly one favourite is stored before opening the favourites list.
        AppDriver.waitFor(() -> Backend.rows("collect").size() == 1);
        MyCollectActivity screen = AppDriver.start(MyCollectActivity.class, new Intent().putExtra("type", 0));
        AppDriver.waitFor(() -> AppDriver.shows(screen.findViewById(R.id.viewPager), "防空常识"));
    }

    /** My comments: a comment written on an item is listed with its text. */
    @Test
    public void myCommentsListMine() {
        AppDriver.startBackend();
        String me = AppDriver.signIn("13800000082", "pw123456");
        // Another user's comment is seeded too, so the list must filter by the signed-in user.
        Backend.put("comment", row("userId", "someone", "content", "别人的评论", "dependType", "2"));
        // The nested xxgfUser row carries the author's account name shown with the comment.
        Backend.put("comment", row("userId", me, "content", "我的评论", "dependType", "2", "xxgfUser", row("account", "我")));
        MyCommentActivity screen = AppDriver.start(MyCommentActivity.class, new Intent());
        View page = screen.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(page, "我的评论"));
        // The other user's comment must be absent once the user's own comment has appeared.
        assertTrue(!AppDriver.shows(page, "别人的评论"));
    }

    /** Credits: the user's score heads the page and the records of points are listed. */
    @Test
    public void creditsShowScoreAndRecords() {
        AppDriver.startBackend();
        // The user row is written directly, rather than through signIn, so it can carry a score of
        // 15; the next two lines save the token and id as signing in would.
        String me = Backend.put("user", row("phoneNumber", "13800000083", "password", "pw123456", "score", 15));
        AccountUtil.saveToken(Backend.login(me));
        AccountUtil.saveUserID(me);
        // A points record worth "5", which the page is expected to show as "+5".
        Backend.put("score", row("xxgfUserId", me, "showName", "每日签到", "fractionNo", "5"));
        MyCreditsActivity screen = AppDriver.start(MyCreditsActivity.class, new Intent());
        View page = screen.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(page, "每日签到"));
        // Both checks need a text in the page equal to the string, not merely containing it.
        assertTrue(AppDriver.texts(page).contains("15"));
        assertTrue(AppDriver.texts(page).contains("+5"));
    }

    /** Service: the service's earlier answer is listed; a message typed and sent is stored and shown. */
    @Test
    public void serviceSendsAMessage() {
        AppDriver.startBackend();
        String me = AppDriver.signIn("13800000084", "pw123456");
        // A type "2" record seeded for this user, which the screen must show before anything is
        // sent.
        Backend.put("serviceRecord", row("xxgfUserId", me, "type", "2", "content", "您好，请问有什么可以帮您"));
        ServiceActivity screen = AppDriver.start(ServiceActivity.class, new Intent());
        View page = screen.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(page, "请问有什么可以帮您"));
        ((EditText) screen.findViewById(R.id.et_content)).setText("怎么修改手机号");
        AppDriver.click(screen.findViewById(R.id.tv_send));
        AppDriver.waitFor(() -> AppDriver.shows(page, "怎么修改手机号"));
        AppDriver.waitFor(() -> Backend.rows("serviceRecord").size() == 2); // the screen shows it before the answer
        // Index 1 is the row added after the seeded one, so it must hold the sent text.
        assertEquals("怎么修改手机号", Backend.rows("serviceRecord").get(1).get("content"));
    }

    /** Invite friends: a user who has no invitation code yet still gets the invite screen. */
    @Test
    public void inviteOpensWithoutACode() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000086", "pw123456");
        InviteFriendsActivity screen = AppDriver.start(InviteFriendsActivity.class, new Intent());
        // The adapter being set on rv_code shows the screen finished loading despite the user
        // having no code.
        AppDriver.waitFor(() -> ((android.support.v7.widget.RecyclerView) screen.findViewById(R.id.rv_code)).getAdapter() != null);
        assertTrue(AppDriver.shows(screen.getWindow().getDecorView(), "邀请"));
    }

    /** Settings: logging out after the confirmation forgets the signed-in user. */
    @Test
    public void logoutForgetsTheUser() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000085", "pw123456");
        SettingActivity screen = AppDriver.start(SettingActivity.class, new Intent());
        AppDriver.click(screen.findViewById(R.id.tv_logout));
        // Confirms in the dialog that the logout tap opened, found by its "确定" button.
        AppDriver.click(AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // A fixed 2.5 s idle rather than a poll, then the token and finishing state are checked
        // once.
        AppDriver.idle(2500);
        // Either a null or an empty token counts as forgotten.
        assertTrue(AccountUtil.getToken() == null || AccountUtil.getToken().isEmpty());
        assertTrue(screen.isFinishing());
    }
}
