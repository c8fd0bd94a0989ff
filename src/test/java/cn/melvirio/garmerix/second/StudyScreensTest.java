/*
 * Robolectric tests that start the study screens directly with intent extras, seed the test
 * backend, and check what the screens show and what they write back. Each test signs in first, and
 * the user's id is kept for seeding study history and checking stored comments. Rows for another
 * course or group sit beside the wanted ones, so the assertions prove that screens filter by the
 * id extra. Tests that change data read Backend.rows afterwards and rely on the order in which
 * rows were put.
 */
package cn.melvirio.garmerix.second;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.Backend;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.activity.GFDetailsActivty;
import cn.melvirio.garmerix.second.activity.JyCourseDetailsActivity;
import cn.melvirio.garmerix.second.activity.StudyTeamDetailsActivty;
import cn.melvirio.garmerix.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.row;

@RunWith(RobolectricTestRunner.class)
public class StudyScreensTest {

    /**
     * Returned by signIn; seeds the study history and must match the userId of the posted comment.
     */
    private String userId;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        userId = AppDriver.signIn("13800000001", "pass1234");
    }

    /** A course opens on its intro; the catalogue tab lists this course's chapters only. */
    @Test
    public void courseShowsItsIntroAndCatalogue() {
        Backend.put("study/getAcademicCourseByStageId", row("id", "c1", "coursename", "国防概论", "detail", "<p>本课讲国防的由来</p>"));
        Backend.put("study/getAcademicChapterByCourseId", row("id", "ch1", "chaptername", "第一章 国防概论", "courseid", "c1"));
        // A chapter of course c2, which the catalogue of c1 must leave out.
        Backend.put("study/getAcademicChapterByCourseId", row("id", "ch2", "chaptername", "第一章 别的课", "courseid", "c2"));
        Activity a = AppDriver.start(JyCourseDetailsActivity.class,
                new Intent().putExtra("id", "c1").putExtra("type", 1));
        android.webkit.WebView web = a.findViewById(R.id.web);
        // The shadow records the last loadDataWithBaseURL call; the course's detail HTML is
        // expected there once the intro loads.
        AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("本课讲国防的由来"));
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppDriver.waitFor(() -> AppDriver.shows(a.getWindow().getDecorView(), "第一章 国防概论"));
        assertFalse(AppDriver.shows(a.getWindow().getDecorView(), "别的课"));
    }

    /** A user who studies the course rates and comments it in RxDialogEva; the comments tab lists this course's, newest first. */
    @Test
    public void courseCommentIsPostedWithItsRating() {
        Backend.put("study/getAcademicCourseByStageId", row("id", "c1", "coursename", "国防概论"));
        // A study history entry for c1 makes the user one who studies this course, as the posting
        // flow here assumes.
        Backend.put("study/getStudyHistoryByUserId", row("userId", userId, "studyHistoryList",
                java.util.Collections.singletonList(row("courseid", "c1", "videoName", "第一课"))));
        Backend.put("comment", row("courseid", "c1", "nick", "老兵", "comments", "讲得清楚", "starcount", 5));
        // A c2 comment that the c1 comments tab must not show.
        Backend.put("comment", row("courseid", "c2", "nick", "路人", "comments", "别的课的评价", "starcount", 1));
        Activity a = AppDriver.start(JyCourseDetailsActivity.class, new Intent().putExtra("id", "c1").putExtra("type", 1));
        View root = a.getWindow().getDecorView();
        java.util.ArrayList<View> tabs = new java.util.ArrayList<>();
        a.findViewById(R.id.stl_main).findViewsWithText(tabs, "评价", View.FIND_VIEWS_WITH_TEXT);
        // Fails when the tab text colour equals the tab bar background; the cast throws unless the
        // background is a ColorDrawable.
        assertNotEquals(((android.graphics.drawable.ColorDrawable) a.findViewById(R.id.stl_main).getBackground()).getColor(),
                ((android.widget.TextView) tabs.get(0)).getCurrentTextColor());    // the tab titles are readable
        AppDriver.click(tabs.get(0));
        VideoTabTest.await(() -> AppDriver.shows(root, "讲得清楚"));
        assertFalse(AppDriver.shows(root, "别的课的评价"));

        AppDriver.click(a.findViewById(R.id.ll_eva));
        // The evaluation dialog is taken as the latest dialog Robolectric has recorded after
        // tapping ll_eva.
        android.app.Dialog eva = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppDriver.click(eva.findViewById(R.id.tv_sure));
        // Confirming with no rating and no text must keep the dialog open.
        assertTrue(eva.isShowing());
        ((android.widget.RatingBar) eva.findViewById(R.id.rating_eva)).setRating(4);
        ((android.widget.EditText) eva.findViewById(R.id.et_option)).setText("很有收获");
        AppDriver.click(eva.findViewById(R.id.tv_sure));
        // Newest first: the new comment's index in the view texts must be lower than the seeded
        // one's, for example 0 against 1.
        VideoTabTest.await(() -> AppDriver.texts(root).indexOf("很有收获") >= 0
                && AppDriver.texts(root).indexOf("很有收获") < AppDriver.texts(root).indexOf("讲得清楚"));
        assertFalse(eva.isShowing());
        assertTrue(AppDriver.shows(root, "用户0001"));
        // Index 2 because two comments were seeded before, so the posted one is the third row.
        Map<String, Object> stored = Backend.rows("comment").get(2);
        // String.valueOf lets a stored 4 pass whether kept as a number or a string.
        assertEquals("4", String.valueOf(stored.get("starcount")));
        assertEquals(userId, stored.get("userId"));
    }

    /** A study team shows its name and introduction from the server. */
    @Test
    public void studyTeamShowsItsDetail() {
        Backend.put("studyGroup", row("id", "g1", "groupname", "强军学习小组", "groupintroduce", "每天学习一小时", "peoplecount", 3));
        Activity a = AppDriver.start(StudyTeamDetailsActivty.class,
                new Intent().putExtra("id", "g1").putExtra("leader", false));
        View root = a.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(root, "强军学习小组"));
        assertTrue(AppDriver.shows(root, "每天学习一小时"));
    }

    /** The leader opens member management from the menu, removes a member, refuses one applicant and agrees to another. */
    @Test
    public void leaderManagesMembers() {
        Backend.put("studyGroup", row("id", "g2", "groupname", "民兵一班"));
        Backend.put("studyGroup/getJoinGroupPeoples", row("id", "m1", "groupid", "g2", "userid", "u7", "nickname", "张三", "isgroupleader", 0));
        Backend.put("studyGroup/getNewJoinPeoples", row("id", "a1", "groupid", "g2", "userid", "u8", "userNick", "李四", "status", "0"));
        Backend.put("studyGroup/getNewJoinPeoples", row("id", "a2", "groupid", "g2", "userid", "u9", "userNick", "王五", "status", "0"));
        Activity a = AppDriver.start(StudyTeamDetailsActivty.class, new Intent().putExtra("id", "g2").putExtra("leader", true));
        AppDriver.click(a.findViewById(R.id.iv_more));
        AppDriver.click(a.findViewById(R.id.tv_group_manager));
        View root = a.getWindow().getDecorView();
        // Members tab first; tv_item_remind on 张三's row must delete his member row from the
        // backend.
        VideoTabTest.await(() -> AppDriver.shows(root, "张三"));
        AppDriver.click(a.findViewById(R.id.tv_item_remind));
        VideoTabTest.await(() -> Backend.rows("studyGroup/getJoinGroupPeoples").isEmpty());

        ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        VideoTabTest.await(() -> AppDriver.shows(root, "李四"));
        AppDriver.click(a.findViewById(R.id.tv_item_cancel));
        // Refusing must drop 李四 from the list, keep 王五, and store status 2 on the first applicant
        // row.
        VideoTabTest.await(() -> !AppDriver.shows(root, "李四") && AppDriver.shows(root, "王五"));
        assertEquals("2", Backend.rows("studyGroup/getNewJoinPeoples").get(0).get("status"));
        AppDriver.click(a.findViewById(R.id.tv_item_agree));
        // Size 1 because 张三 was removed earlier, so the only member is the agreed applicant, whose
        // row a2 gets status 1.
        VideoTabTest.await(() -> Backend.rows("studyGroup/getJoinGroupPeoples").size() == 1);
        assertEquals("王五", Backend.rows("studyGroup/getJoinGroupPeoples").get(0).get("nickname"));
        assertEquals("1", Backend.rows("studyGroup/getNewJoinPeoples").get(1).get("status"));
    }

    /** An association picked in the list shows its details. */
    @Test
    public void associationShowsItsDetail() {
        Backend.put("association/vip", row("id", "v1", "name", "国防教育协会", "level", 4));
        // The id extra v1 matches the seeded row's id field.
        Activity a = AppDriver.start(GFDetailsActivty.class, new Intent().putExtra("id", "v1"));
        AppDriver.waitFor(() -> AppDriver.shows(a.getWindow().getDecorView(), "国防教育协会"));
    }
}
