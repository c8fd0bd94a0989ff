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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudyScreensTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000001", "pass1234");
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Job 4: a course opens on its intro; the catalogue tab lists this course's chapters only. */
    @Test
    public void courseShowsItsIntroAndCatalogue() {
        Backend.put("study/getAcademicCourseByStageId", row("id", "c1", "coursename", "国防概论", "detail", "<p>本课讲国防的由来</p>"));
        Backend.put("study/getAcademicChapterByCourseId", row("id", "ch1", "chaptername", "第一章 国防概论", "courseid", "c1"));
        Backend.put("study/getAcademicChapterByCourseId", row("id", "ch2", "chaptername", "第一章 别的课", "courseid", "c2"));
        Activity a = AppDriver.start(JyCourseDetailsActivity.class,
                new Intent().putExtra("id", "c1").putExtra("type", 1));
        android.webkit.WebView web = a.findViewById(R.id.web);
        AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("本课讲国防的由来"));
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppDriver.waitFor(() -> AppDriver.shows(a.getWindow().getDecorView(), "第一章 国防概论"));
        assertFalse(AppDriver.shows(a.getWindow().getDecorView(), "别的课"));
    }

    /** Job 5: a study team shows its name and introduction from the server. */
    @Test
    public void studyTeamShowsItsDetail() {
        Backend.put("studyGroup", row("id", "g1", "groupname", "强军学习小组", "groupintroduce", "每天学习一小时", "peoplecount", 3));
        Activity a = AppDriver.start(StudyTeamDetailsActivty.class,
                new Intent().putExtra("id", "g1").putExtra("leader", false));
        View root = a.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(root, "强军学习小组"));
        assertTrue(AppDriver.shows(root, "每天学习一小时"));
    }

    /** Job 5: the leader opens member management from the menu, removes a member and agrees to an applicant. */
    @Test
    public void leaderManagesMembers() {
        Backend.put("studyGroup", row("id", "g2", "groupname", "民兵一班"));
        Backend.put("studyGroup/getJoinGroupPeoples", row("id", "m1", "groupid", "g2", "userid", "u7", "nickname", "张三", "isgroupleader", 0));
        Backend.put("studyGroup/getNewJoinPeoples", row("id", "a1", "groupid", "g2", "userid", "u8", "userNick", "李四", "status", "0"));
        Activity a = AppDriver.start(StudyTeamDetailsActivty.class, new Intent().putExtra("id", "g2").putExtra("leader", true));
        AppDriver.click(a.findViewById(R.id.iv_more));
        AppDriver.click(a.findViewById(R.id.tv_group_manager));
        View root = a.getWindow().getDecorView();
        VideoTabTest.await(() -> AppDriver.shows(root, "张三"));
        AppDriver.click(a.findViewById(R.id.tv_item_remind));
        VideoTabTest.await(() -> Backend.rows("studyGroup/getJoinGroupPeoples").isEmpty());

        ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        VideoTabTest.await(() -> AppDriver.shows(root, "李四"));
        AppDriver.click(a.findViewById(R.id.tv_item_agree));
        VideoTabTest.await(() -> Backend.rows("studyGroup/getJoinGroupPeoples").size() == 1);
        assertEquals("李四", Backend.rows("studyGroup/getJoinGroupPeoples").get(0).get("nickname"));
        assertEquals("1", Backend.rows("studyGroup/getNewJoinPeoples").get(0).get("status"));
    }

    /** Job 6: an association picked in the list shows its details. */
    @Test
    public void associationShowsItsDetail() {
        Backend.put("association/vip", row("id", "v1", "name", "国防教育协会", "level", 4));
        Activity a = AppDriver.start(GFDetailsActivty.class, new Intent().putExtra("id", "v1"));
        AppDriver.waitFor(() -> AppDriver.shows(a.getWindow().getDecorView(), "国防教育协会"));
    }
}
