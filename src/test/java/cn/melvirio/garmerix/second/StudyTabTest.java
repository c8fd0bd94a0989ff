/*
 * Exercises the study tab under Robolectric against the in-process backend that AppDriver starts.
 * Each test seeds Backend rows by endpoint path, drives the real screens by taps, then checks the
 * text shown, the activity started next, or the rows the app wrote back. setUp signs in a fresh
 * user and seeds two school stages before every test, and the user id it keeps ties the "my study"
 * rows to that user. VideoTabTest's tab, page and await helpers find tab buttons and fragment
 * views and wait while the clock runs. Because answers arrive asynchronously, checks poll with
 * waitFor or await instead of reading at once.
 */
package cn.melvirio.garmerix.second;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.activity.JyCourseDetailsActivity;
import cn.melvirio.garmerix.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.row;

/** Tab 2 of the main screen: school stages, their courses, and the user's own study. */
@RunWith(RobolectricTestRunner.class)
public class StudyTabTest {

    /**
     * The id signIn returns; the my-study and team rows carry it as userId, so the backend answers
     * them for this user.
     */
    private String userId;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        userId = AppDriver.signIn("13800000021", "pass1234");
        // The order matters: stage s1 becomes row 0 of the stage dialog and s2 row 1, which is the
        // row the first test taps.
        Backend.put("study/getAcademicStages", row("id", "s1", "academicname", "初中"));
        Backend.put("study/getAcademicStages", row("id", "s2", "academicname", "大学"));
    }

    /**
     * Finds rb_competition through VideoTabTest.tab, so only the tab bar's button is tapped and
     * never a page view that shares the id; returns the main activity, not the tab's view.
     */
    private static Activity studyTab() {
        Activity main = AppDriver.launch();
        AppDriver.click(VideoTabTest.tab(main, R.id.rb_competition));
        return main;
    }

    /** A first visit asks for the school stage; the stage's courses show, and a course opens its details. */
    @Test
    public void stageChosenShowsItsCourses() {
        // Course c1 belongs to stage s2 and c2 to s1, so picking s2 must show c1's name while c2's
        // stays hidden.
        Backend.put("study/getAcademicCourseByStageId", row("id", "c1", "coursename", "大学国防教程", "stageid", "s2"));
        Backend.put("study/getAcademicCourseByStageId", row("id", "c2", "coursename", "初中国防常识", "stageid", "s1"));
        Activity main = studyTab();
        // No stage has been saved, so the tab asks for one in a dialog; the other tests call
        // saveAcademicStage first to skip it.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView stages = ShadowDialog.getLatestDialog().findViewById(R.id.rv_college);
        // getChildCount counts only laid-out rows, so await keeps the clock running until both
        // stage rows are drawn.
        VideoTabTest.await(() -> stages.getChildCount() == 2);
        // Child 1 is stage s2, the second row seeded in setUp.
        AppDriver.click(stages.getChildAt(1));

        View root = main.getWindow().getDecorView();
        assertEquals("大学", ((TextView) main.findViewById(R.id.tv_choice_study)).getText().toString());
        VideoTabTest.await(() -> AppDriver.shows(root, "大学国防教程"));
        assertFalse(AppDriver.shows(root, "初中国防常识"));
        RecyclerView courses = main.findViewById(R.id.rv_study);
        // Child 0 is the only course left after filtering, c1, so the started intent must carry
        // "c1" as its id extra.
        AppDriver.click(courses.getChildAt(0));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(JyCourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("id"));
    }

    /** The study tab gone before its stages arrive (the user left): the late answer opens no stage dialog on it. */
    @Test
    public void stagesArrivingAfterTheTabIsGoneOpenNoDialog() {
        // Hosts StudyFragment alone in a bare FragmentActivity and destroys that host at once, so
        // its stage request is still pending once the view is gone.
        org.robolectric.android.controller.ActivityController<android.support.v4.app.FragmentActivity> host =
                org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new cn.melvirio.garmerix.fragment.StudyFragment()).commitNow();
        host.pause().stop().destroy();
        // settle lets the late answer arrive; passing needs either no dialog at all or one that is
        // not showing.
        AppDriver.settle();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The "my study" page lists the user's courses and study history. */
    @Test
    public void myStudyShowsCoursesAndHistory() {
        com.garmeRix.baselibrary.base.AccountUtil.saveAcademicStage("s2");
        // The percentage 40 is expected back as the progress label checked below, and
        // todayStudyTime 25 as tv_today_time.
        Backend.put("study/getStudyCoursesByUserId", row("userId", userId, "interestList",
                Collections.singletonList(row("id", "c9", "type", 2, "interestcoursenamae", "轻武器入门", "percentage", 40))));
        Backend.put("study/getStudyHistoryByUserId", row("userId", userId, "todayStudyTime", 25, "continuousSignInDay", 3,
                "cumulativetime", "120", "studyHistoryList", Collections.singletonList(row("courseid", "c9", "videoName", "第一课 枪械结构"))));
        Activity main = studyTab();
        java.util.ArrayList<View> tabs = new java.util.ArrayList<>();
        ((View) main.findViewById(R.id.viewpager).getParent()).findViewById(R.id.stl_main).findViewsWithText(tabs, "学习", View.FIND_VIEWS_WITH_TEXT);
        AppDriver.click(tabs.get(0));
        View root = main.getWindow().getDecorView();
        VideoTabTest.await(() -> AppDriver.shows(root, "轻武器入门") && AppDriver.shows(root, "第一课 枪械结构"));
        assertTrue(AppDriver.shows(root, "已学40%"));
        assertEquals("25", ((TextView) main.findViewById(R.id.tv_today_time)).getText().toString());
    }

    /** The banner opens the detail it carries (its click counted), and the quiz icon opens the questions. */
    @Test
    public void bannerAndQuizIconOpenTheirScreens() {
        com.garmeRix.baselibrary.base.AccountUtil.saveAcademicStage("s2");
        // put returns the new chart's id; the view row the click writes must carry it as targetId.
        // With presentationform 1 and an HTML detail, a tap is expected to open the web detail
        // screen.
        String chart = Backend.put("study/getAcademicCharts", row("presentationform", 1, "detail", "<p>全民国防教育日</p>",
                "picture", "http://img.example/b.png"));
        Activity main = studyTab();
        View practise = VideoTabTest.page(main, cn.melvirio.garmerix.fragment.PractiseFragment.class);
        // mBanner's first child holds one child per banner page, so one seeded chart gives a count
        // of 1.
        android.view.ViewGroup pager = (android.view.ViewGroup) ((cn.melvirio.garmerix.second.view.JyBannerView)
                practise.findViewById(R.id.banner)).mBanner.getChildAt(0);
        VideoTabTest.await(() -> pager.getChildCount() == 1);
        AppDriver.click(pager.getChildAt(0));
        Activity detail = AppDriver.follow(main);
        assertEquals(cn.melvirio.garmerix.second.activity.TcWebDetailsActivity.class, detail.getClass());
        android.webkit.WebView web = detail.findViewById(R.id.web);
        // The detail HTML must reach the WebView through loadDataWithBaseURL, not as a URL.
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>全民国防教育日</p>"));
        // The click is counted asynchronously, so the test polls the view rows rather than reading
        // them once.
        AppDriver.waitFor(() -> Backend.rows("view").stream().anyMatch(v -> chart.equals(v.get("targetId"))));

        AppDriver.click(practise.findViewById(R.id.answer_image));
        assertEquals(cn.melvirio.garmerix.activity.StartQuestionActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * "My study" on the Me tab, and the home header's page when it hands back 8, open the user's courses and history.
     * Its team pages: a joined team's menu offers no member management, its 添加 opens the group screen;
     * a created team's menu manages the members.
     */
    @Test
    public void myStudyOpensFromMeTabAndHomeHeader() {
        Backend.put("study/getStudyCoursesByUserId", row("userId", userId, "interestList",
                Collections.singletonList(row("id", "c9", "type", 2, "interestcoursenamae", "轻武器入门", "percentage", 40))));
        Backend.put("study/getStudyHistoryByUserId", row("userId", userId, "todayStudyTime", 25, "studyHistoryList",
                Collections.singletonList(row("courseid", "c9", "videoName", "第一课 枪械结构"))));
        // g1 is a joined team and g2 a created one with a single non-leader member, m1; the two
        // studyGroup rows give each team's page its data.
        Backend.put("studyGroup/getMyJoinGroup", row("id", "g1", "groupname", "强军学习小组", "userId", userId));
        Backend.put("studyGroup/getMyCreateGroup", row("id", "g2", "groupname", "民兵一班", "peoplecount", 2, "userId", userId));
        Backend.put("studyGroup", row("id", "g1", "groupname", "强军学习小组"));
        Backend.put("studyGroup", row("id", "g2", "groupname", "民兵一班"));
        Backend.put("studyGroup/getJoinGroupPeoples", row("id", "m1", "groupid", "g2", "userid", "u7", "nickname", "张三", "isgroupleader", 0));
        cn.melvirio.garmerix.MainActivity main = (cn.melvirio.garmerix.MainActivity) AppDriver.launch();
        AppDriver.click(VideoTabTest.page(main, cn.melvirio.garmerix.home.homeFragment.class).findViewById(R.id.tv_score));
        Activity header = AppDriver.follow(main);
        ((cn.melvirio.garmerix.homepage.ZiXunInfoActivity) header).backResult(8);
        AppDriver.idle();
        Shadows.shadowOf(main).receiveResult(header.getIntent(), Shadows.shadowOf(header).getResultCode(), null);
        // A result of 8 must make main start the my-study screen.
        assertEquals(cn.melvirio.garmerix.second.activity.JyMyStudyActivity.class, AppDriver.follow(main).getClass());

        // Row 0 of the Me tab's menu is "my study"; the click goes to its line view.
        View me = cn.melvirio.garmerix.fragment.MeTab.open(main);
        RecyclerView menu = me.findViewById(R.id.ry_item);
        AppDriver.click(menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.line));
        Activity study = AppDriver.follow(main);
        View root = study.getWindow().getDecorView();
        VideoTabTest.await(() -> AppDriver.shows(root, "轻武器入门") && AppDriver.shows(root, "第一课 枪械结构"));
        assertEquals("25", ((TextView) study.findViewById(R.id.tv_today_time)).getText().toString());

        // On the joined team's page the menu opens without the management entry, and its add entry
        // leads to GroupActivity.
        Activity joined = team(study, "我加入的小组", "强军学习小组");
        AppDriver.click(joined.findViewById(R.id.iv_more));
        assertFalse(joined.findViewById(R.id.tv_group_manager).isShown());
        AppDriver.click(joined.findViewById(R.id.tv_add_group));
        assertEquals(cn.melvirio.garmerix.credit.GroupActivity.class, AppDriver.follow(joined).getClass());
        Activity created = team(study, "我创建的小组", "民兵一班");
        assertTrue(AppDriver.shows(root, "小组编号：g2"));
        // On the created team's page, management is shown and lists the member row seeded for g2.
        AppDriver.click(created.findViewById(R.id.iv_more));
        AppDriver.click(created.findViewById(R.id.tv_group_manager));
        VideoTabTest.await(() -> AppDriver.shows(created.getWindow().getDecorView(), "张三"));
    }

    /** Taps a tab of "my study" and the team row named {@code name} on it; gives the team's page it opens. */
    private static Activity team(Activity study, String tab, String name) {
        // Collects only views in the my-study tab strip whose text matches tab.
        java.util.ArrayList<View> tabs = new java.util.ArrayList<>();
        study.findViewById(R.id.stl_main).findViewsWithText(tabs, tab, View.FIND_VIEWS_WITH_TEXT);
        AppDriver.click(tabs.get(0));
        VideoTabTest.await(() -> AppDriver.withText(study.getWindow().getDecorView(), name) != null);
        // Clicks the parent of the matching text, so the tap lands on the row that holds the name.
        AppDriver.click((View) AppDriver.withText(study.getWindow().getDecorView(), name).getParent());
        // follow returns the team page that the row click started.
        return AppDriver.follow(study);
    }
}
