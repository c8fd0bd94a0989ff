package cn.melvirio.garmerix.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.event.VideoEvent;
import cn.melvirio.garmerix.ui.first.activity.AddComplainActivity;
import cn.melvirio.garmerix.ui.first.activity.AddTrainResultActivity;
import cn.melvirio.garmerix.ui.first.activity.ArmyCollectDetailsActivity;
import cn.melvirio.garmerix.ui.first.activity.CourseDetailsActivity;
import cn.melvirio.garmerix.ui.first.activity.SkillCourseDetailsActivity;
import cn.melvirio.garmerix.ui.first.activity.SkillDetailsActivity;
import cn.melvirio.garmerix.ui.first.activity.StartTrainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import zm.bus.event.BusProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.row;

/**
 * Each test runs in a Robolectric sandbox; finishedTrainingIsStored asks for NATIVE graphics and
 * so runs in a sandbox of its own, with its own backend.
 */
@RunWith(RobolectricTestRunner.class)
public class OldCourseTest {

    /** A course: the like counts one up and is stored; a comment typed in the bar is stored and heads the list. */
    @Test
    public void courseTakesALikeAndAComment() {
        // Drains answers still owed to the last test's screens, then empties the store and gives
        // the app fresh event buses and a fresh Volley queue, so no earlier screen reacts to this
        // test.
        AppDriver.startBackend();
        // The returned user id is the one the stored like must carry.
        String me = AppDriver.signIn("13800000061", "pw123456");
        // put returns the new row's id, which the screen reads from its "id" extra to ask for this
        // course.
        String id = Backend.put("jsll", row("title", "轻武器射击", "content", "课程正文"));
        CourseDetailsActivity screen = AppDriver.start(CourseDetailsActivity.class, new Intent().putExtra("id", id));
        View root = screen.getWindow().getDecorView();
        // The details arrive on network threads, so the main looper is run until the like view
        // exists.
        AppDriver.waitFor(() -> screen.findViewById(R.id.tv_praise) != null);

        // click settles first and waits until the view is shown, at least 16 dp high and on
        // screen; one like turns the count into "赞1".
        AppDriver.click(screen.findViewById(R.id.tv_praise));
        AppDriver.waitFor(() -> AppDriver.shows(root, "赞1"));
        List<Map<String, Object>> likes = Backend.rows("like");
        // Exactly one like row, tied to this user and this course.
        assertEquals(1, likes.size());
        assertEquals(me, likes.get(0).get("userId"));
        assertEquals(id, likes.get(0).get("targetId"));

        // the comment bar sits under the list, in the fragment's bottom row
        View up = screen.findViewById(R.id.tv_praise);
        while (!(up instanceof RecyclerView)) up = (View) up.getParent();
        RecyclerView list = (RecyclerView) up;
        // The list's grandparent is taken as the fragment's root: its third child is the bottom
        // row, whose first child is the bar that opens the comment dialog.
        ViewGroup fragmentRoot = (ViewGroup) list.getParent().getParent();
        AppDriver.click(((ViewGroup) fragmentRoot.getChildAt(2)).getChildAt(0));
        // The bar's click opens a dialog, which is the latest one Robolectric saw.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("讲得很清楚");
        AppDriver.click(dialog.findViewById(R.id.tv_send));
        // The comment must show in the list itself, and the header's count must then read "(1条)".
        AppDriver.waitFor(() -> AppDriver.shows(list, "讲得很清楚"));
        assertTrue(AppDriver.shows(root, "(1条)"));
        Map<String, Object> comment = Backend.rows("comment").get(0);
        assertEquals(id, comment.get("dependId"));
        // A course comment carries dependType "2", unlike the complaint below, which carries "3"
        // for an army-collection post.
        assertEquals("2", comment.get("dependType"));
    }

    /** A complaint about an army-collection post: the reason chosen goes up with the post's id. */
    @Test
    public void complaintStoresTheReason() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000062", "pw123456");
        String id = Backend.put("jpsc", row("title", "老式步枪", "content", "藏品介绍"));
        // The reason list comes from dictionary rows of type xxgf_tousu_type; "虚假信息" is put
        // second, with value "2".
        Backend.put("dct/values", row("type", "xxgf_tousu_type", "label", "广告", "value", "1"));
        Backend.put("dct/values", row("type", "xxgf_tousu_type", "label", "虚假信息", "value", "2"));
        ArmyCollectDetailsActivity details = AppDriver.start(ArmyCollectDetailsActivity.class, new Intent().putExtra("id", id));
        // The share icon opens a dialog whose complain entry starts the complaint screen.
        AppDriver.click(details.findViewById(R.id.iv_share));
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_add_complain));
        // follow starts the activity the details screen asked for, as Android would, and returns
        // it.
        AddComplainActivity screen = (AddComplainActivity) AppDriver.follow(details);
        RecyclerView reasons = screen.findViewById(R.id.rv_reason);
        AppDriver.waitFor(() -> AppDriver.shows(reasons, "虚假信息"));
        // Row index 1 is the second reason put, "虚假信息", so the stored tousuType must be "2".
        AppDriver.click(reasons.getChildAt(1));
        AppDriver.click(screen.findViewById(R.id.tv_add_complain));
        // The screen finishes once the complaint is answered; waitFor polls for it.
        AppDriver.waitFor(screen::isFinishing);
        Map<String, Object> complaint = Backend.rows("tousu").get(0);
        assertEquals(id, complaint.get("dependId"));
        assertEquals("2", complaint.get("tousuType"));
        assertEquals("3", complaint.get("dependType"));
    }

    /** A skill lists its own courses, counted. */
    @Test
    public void skillListsItsCourses() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000065", "pw123456");
        String skill = Backend.put("jsjnType", row("title", "单兵战术"));
        Backend.put("jsjnCourse", row("title", "匍匐前进", "courseType", skill));
        // The second course belongs to a category made inline, so the screen must leave it out:
        // "共1个课程" counts one.
        Backend.put("jsjnCourse", row("title", "步枪射击", "courseType", Backend.put("jsjnType", row("title", "轻武器"))));
        SkillDetailsActivity screen = AppDriver.start(SkillDetailsActivity.class, new Intent().putExtra("id", skill));
        View root = screen.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(root, "匍匐前进"));
        assertTrue(AppDriver.shows(root, "单兵战术") && AppDriver.shows(root, "共1个课程") && !AppDriver.shows(root, "步枪射击"));
    }

    /** Skill training: the course starts its training video; when the video ends the training is stored as done. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void finishedTrainingIsStored() {
        AppDriver.startBackend();
        String me = AppDriver.signIn("13800000063", "pw123456");
        String id = Backend.put("jsjnCourse", row("title", "匍匐前进", "content", "动作要领", "video", "/files/train.mp4"));
        Backend.put("actionList", row("courseId", id, "title", "低姿匍匐"));
        SkillCourseDetailsActivity course = AppDriver.start(SkillCourseDetailsActivity.class, new Intent().putExtra("id", id));
        View root = course.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(root, "匍匐前进") && AppDriver.shows(root, "低姿匍匐"));
        AppDriver.click(course.findViewById(R.id.tv_start_train));
        // The start button starts training for a result; the test takes that intent and starts
        // StartTrainActivity itself.
        Intent start = Shadows.shadowOf(course).getNextStartedActivityForResult().intent;
        StartTrainActivity train = AppDriver.start(StartTrainActivity.class, start);
        assertTrue(AppDriver.shows(train.getWindow().getDecorView(), "匍匐前进"));
        // the start button, on the phone's screen, starts the video
        AppDriver.click(train.findViewById(R.id.iv_start));
        // The player playing now must be this screen's, in a state from preparing to playing
        // inclusive.
        assertTrue(cn.jzvd.Jzvd.CURRENT_JZVD == train.findViewById(R.id.videoPlayer)
                && cn.jzvd.Jzvd.CURRENT_JZVD.state >= cn.jzvd.Jzvd.STATE_PREPARING && cn.jzvd.Jzvd.CURRENT_JZVD.state <= cn.jzvd.Jzvd.STATE_PLAYING);
        // what the player reports: playing 30 s, then the end
        BusProvider.getInstance().post(new VideoEvent(1, 30000));
        assertTrue(AppDriver.shows(train.getWindow().getDecorView(), "30″"));
        BusProvider.getInstance().post(new VideoEvent(3));
        // The latest dialog may be a loading one, so the wait holds out for a shown dialog with a
        // "确定" button.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() // not the loading one
                && AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        AppDriver.click(AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Confirming ends training; the finished course is then stored against this user.
        assertTrue(train.isFinishing());
        Map<String, Object> done = Backend.rows("userCourse").get(0);
        assertEquals(id, done.get("courseId"));
        assertEquals(me, done.get("userId"));
    }

    /** Training results: after the training the result typed with a photo is stored and listed under the course. */
    @Test
    public void trainingResultIsListed() throws Exception {
        AppDriver.startBackend();
        AppDriver.signIn("13800000064", "pw123456");
        // Stored with hasStudy "1", the course as it stands after training.
        String id = Backend.put("jsjnCourse", row("title", "战术动作", "hasStudy", "1"));
        SkillCourseDetailsActivity course = AppDriver.start(SkillCourseDetailsActivity.class, new Intent().putExtra("id", id));
        View root = course.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(root, "战术动作"));
        AppDriver.click(course.findViewById(R.id.tv_add_train_result));
        // Kept so that the add screen's result can later be handed back to the course at its end.
        ShadowActivity.IntentForResult add = Shadows.shadowOf(course).getNextStartedActivityForResult();
        AddTrainResultActivity screen = AppDriver.start(AddTrainResultActivity.class, add.intent);
        ((EditText) screen.findViewById(R.id.et_content)).setText("三天练成");
        GridView grid = screen.findViewById(R.id.mPhotoPickerGridView);
        // The grid's last cell, at position count − 1, opens the photo picker for a result.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Intent pick = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("result", ".jpg");
        // Three bytes make the file exist and be non-empty for the upload.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        // Answers the picker as it would: RESULT_OK with the chosen paths under "select_result".
        Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        AppDriver.click(screen.findViewById(R.id.tv_add_train_result));
        AppDriver.waitFor(screen::isFinishing);
        Map<String, Object> result = Backend.rows("userAchievement").get(0);
        assertEquals(id, result.get("courseId"));
        assertTrue(String.valueOf(result.get("imgs")).length() > 0);

        // The test started the add screen itself, so its result code and data are delivered to the
        // course by hand; the course then lists the new result.
        Shadows.shadowOf(course).receiveResult(add.intent, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
        AppDriver.waitFor(() -> AppDriver.shows(root, "三天练成"));
    }

    /** A category's course list, recreated by the system (the screen turned), still asks for that category's courses. */
    @Test
    public void categoryCourseListKeepsItsCategoryWhenRecreated() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000323", "pw123456");
        // "c7" goes in through the constructor; the instance read after recreation is the one the
        // framework restored.
        cn.melvirio.garmerix.ui.first.fragment.CategoryCourseListFragment list = (cn.melvirio.garmerix.ui.first.fragment.CategoryCourseListFragment)
                recreated(new cn.melvirio.garmerix.ui.first.fragment.CategoryCourseListFragment("c7"));
        assertEquals("c7", list.setParams().get("id"));
    }

    /** A course's details, recreated by the system (the screen turned), still show the course and ask for its comments. */
    @Test
    public void courseDetailsKeepTheirCourseWhenRecreated() {
        AppDriver.startBackend();
        cn.melvirio.garmerix.bean.CourseDetails course = new cn.melvirio.garmerix.bean.CourseDetails();
        course.title = "轻武器射击";
        cn.melvirio.garmerix.ui.first.fragment.CourseDetailsFragment details = (cn.melvirio.garmerix.ui.first.fragment.CourseDetailsFragment)
                recreated(new cn.melvirio.garmerix.ui.first.fragment.CourseDetailsFragment("k1", "", course));
        // The comments request must still name "k1" as what it depends on.
        assertEquals("k1", details.setParams().get("dependId"));
        // The web view sits two levels under fl_info, as the first child of its first child.
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) ((ViewGroup) details.getView().findViewById(R.id.fl_info)).getChildAt(0)).getChildAt(0);
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("轻武器射击"));
    }

    /** An army-collection post's details, recreated by the system (the screen turned), still show the post and ask for its comments. */
    @Test
    public void armyCollectDetailsKeepTheirPostWhenRecreated() {
        AppDriver.startBackend();
        cn.melvirio.garmerix.bean.ArmyCollectDetails post = new cn.melvirio.garmerix.bean.ArmyCollectDetails();
        post.content = "老式步枪";
        cn.melvirio.garmerix.ui.first.fragment.ArmyCollectDetailsFragment details = (cn.melvirio.garmerix.ui.first.fragment.ArmyCollectDetailsFragment)
                recreated(new cn.melvirio.garmerix.ui.first.fragment.ArmyCollectDetailsFragment("p1", "u1", post));
        assertEquals("p1", details.setParams().get("dependId"));
        assertTrue(AppDriver.shows(details.getView().findViewById(R.id.fl_info), "老式步枪"));
    }

    /** Puts the fragment on a screen, has the system recreate the screen (the screen turned), and gives the fragment it restored. */
    private static android.support.v4.app.Fragment recreated(android.support.v4.app.Fragment fragment) {
        org.robolectric.android.controller.ActivityController<android.support.v4.app.FragmentActivity> host =
                org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        // commitNow adds the fragment at once, so it is part of the saved state when the screen is
        // recreated.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Destroys the activity and builds a new one from its saved state; the fragment manager
        // restores a new fragment object, not the one passed in.
        host.recreate();
        // Runs work the recreated screen posted, such as loading the restored fragment's views.
        AppDriver.idle();
        // The restored fragment is found by the container it was added to.
        return host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
