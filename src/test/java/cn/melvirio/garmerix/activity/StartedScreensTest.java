/*
 * Starts screens directly by intent after a sign-in that also starts MainActivity, seeding the
 * backend rows each screen reads first. Every test follows one pattern: signIn, Backend.put rows
 * keyed by endpoint or collection, AppDriver.start the screen, then waitFor the seeded text,
 * because the data arrives after the screen starts. row tags one value with the user id, and
 * section wraps one certificate item in a titled list.
 */
package cn.melvirio.garmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.me.MyCompetitionActivity;
import cn.melvirio.garmerix.activity.me.UserTrainActivity;
import cn.melvirio.garmerix.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.withText;

/** Screens that nothing in the app opens, started by an intent as Android starts a registered activity. */
@RunWith(RobolectricTestRunner.class)
public class StartedScreensTest {

    /** My certificates: the held and the addable ones; tapping the militia card shows the card. */
    @Test
    public void certificatesListedAndMilitiaCardShown() {
        String userId = signIn();
        // Two rows under the same key give the screen two sections, one per title.
        Backend.put("certificate/userCertificateList", section("我的证件", "1", "民兵证", "2"));
        Backend.put("certificate/userCertificateList", section("添加证件", "2", "优抚证", "0"));
        Map<String, Object> card = new HashMap<>();
        card.put("userId", userId);
        card.put("name", "赵刚");
        card.put("duty", "班长");
        card.put("militiaUnit", "基干民兵连");
        // identifyLabel is seeded but not asserted; only the name and duty are checked on the card
        // screen.
        card.put("identifyLabel", "MB20240001");
        Backend.put("militiaCard", card);

        PapersActivity papers = AppDriver.start(PapersActivity.class, new Intent());
        View root = papers.getWindow().getDecorView();
        // The wait covers both item names so that both sections have loaded before the tap.
        AppDriver.waitFor(() -> AppDriver.shows(root, "民兵证") && AppDriver.shows(root, "优抚证"));
        assertTrue(AppDriver.shows(root, "我的证件"));
        RecyclerView mine = papers.findViewById(R.id.ry_papers);
        // Adapter position 0 of ry_papers holds the first section's militia card.
        AppDriver.click(mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_item));
        // Any started intent with no component is the system permission request; it is drained,
        // and the wait goes on until a start naming an activity is queued, so follow gets the card
        // screen and not the prompt.
        AppDriver.waitFor(() -> {
            Intent next = org.robolectric.Shadows.shadowOf(papers).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                org.robolectric.Shadows.shadowOf(papers).getNextStartedActivity(); // the system's permission request
                return false;
            }
            return next != null;
        });
        Activity shown = AppDriver.follow(papers);
        assertEquals(MilitiaCardActivity.class, shown.getClass());
        assertEquals("赵刚", ((TextView) shown.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("班长", ((TextView) shown.findViewById(R.id.duty)).getText().toString());
    }

    /** My points: the total and each record with how it was earned. */
    @Test
    public void scoreShowsTotalAndRecords() {
        String userId = signIn();
        Backend.put("score/totalScore", row(userId, "scoreNo", "35"));
        Backend.put("score/getListByUser", row(userId, "typeName", "每日签到"));
        MyScoreActivity score = AppDriver.start(MyScoreActivity.class, new Intent());
        TextView total = score.findViewById(R.id.tv_score);
        // contentEquals is used because getText returns a CharSequence, which may not be a String.
        AppDriver.waitFor(() -> "35".contentEquals(total.getText()));
        View records = score.findViewById(R.id.rl_score_details);
        AppDriver.waitFor(() -> AppDriver.shows(records, "每日签到"));
    }

    /** My competitions: the matches entered, and on the second tab the quiz days answered. */
    @Test
    public void competitionsAndAnsweredQuizzesListed() {
        String userId = signIn();
        Backend.put("match/list/userId", row(userId, "name", "国防知识竞赛"));
        // row returns a mutable map, so a date can be added before it is stored.
        Map<String, Object> answered = row(userId, "quizId", "q1");
        answered.put("date", "2024-05-01");
        Backend.put("quizRecord", answered);
        MyCompetitionActivity mine = AppDriver.start(MyCompetitionActivity.class, new Intent());
        View matches = mine.findViewById(R.id.competition_list);
        AppDriver.waitFor(() -> AppDriver.shows(matches, "国防知识竞赛"));
        // line_dt switches to the second tab, whose list is rl_answer.
        AppDriver.click(mine.findViewById(R.id.line_dt));
        View quizzes = mine.findViewById(R.id.rl_answer);
        // Only the year is matched, so the test holds whatever format the screen gives the full
        // date.
        AppDriver.waitFor(() -> AppDriver.shows(quizzes, "2024"));
    }

    /** My training: the study time, finished courses, days and consumption. */
    @Test
    public void trainingRecordShown() {
        String userId = signIn();
        Map<String, Object> record = row(userId, "studyDuration", "120");
        // finishTimes and courseDays are Integers while studyDuration is a string, and each is
        // expected back as plain text.
        record.put("finishTimes", 4);
        record.put("courseDays", 6);
        Backend.put("userCourse", record);
        UserTrainActivity train = AppDriver.start(UserTrainActivity.class, new Intent());
        TextView times = train.findViewById(R.id.tv_train_times);
        AppDriver.waitFor(() -> "4".contentEquals(times.getText()));
        assertEquals("6", ((TextView) train.findViewById(R.id.tv_train_days)).getText().toString());
        // startsWith allows the screen to add a unit after the duration value.
        assertTrue(((TextView) train.findViewById(R.id.tv_train_value)).getText().toString().startsWith("120"));
    }

    /** A military skill: its text page. */
    @Test
    public void militarySkillShown() {
        signIn();
        Map<String, Object> skill = new HashMap<>();
        skill.put("title", "手榴弹投掷");
        skill.put("content", "<p>投掷要领</p>");
        String id = Backend.put("militarySkills", skill);
        // The skill is chosen by the "id" extra, carrying the id Backend.put returned.
        MilitarySkillActivity screen = AppDriver.start(MilitarySkillActivity.class, new Intent().putExtra("id", id));
        android.webkit.WebView page = screen.findViewById(R.id.mWebView);
        // The first wait only needs loadDataWithBaseURL to have run; the content check follows
        // once data exists.
        AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(org.robolectric.Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data.contains("投掷要领"));
    }

    /** Political education: the lessons are listed. */
    @Test
    public void politicalLessonsListed() {
        signIn();
        // Only a title is seeded, which is all the lesson list is checked for.
        Backend.put("militia", Collections.singletonMap("title", "新时代国防教育"));
        PoliticalEducationActivity lessons = AppDriver.start(PoliticalEducationActivity.class, new Intent());
        View root = lessons.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(root, "新时代国防教育"));
    }

    /** Military skills: the skills are listed. */
    @Test
    public void skillsListed() {
        signIn();
        Backend.put("militarySkills", Collections.singletonMap("title", "战术基础动作"));
        SkillActivity skills = AppDriver.start(SkillActivity.class, new Intent());
        View root = skills.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(root, "战术基础动作"));
        // The title bar must read this fixed heading rather than anything from the data.
        assertEquals("军事技能", ((TextView) skills.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Timetable: a course added for Monday at the picked time is listed on Monday's page. */
    @Test
    public void timetableEntryIsAddedAndShown() {
        signIn();
        TimetableActivity table = AppDriver.start(TimetableActivity.class, new Intent());
        ((ViewPager) table.findViewById(R.id.viewpager)).setCurrentItem(0); // Monday's page (the screen opens on today's)
        AppDriver.click(table.findViewById(R.id.add_table));
        Activity add = AppDriver.follow(table);
        // Tapping tv_week opens a picker, and confirming without scrolling keeps its first entry,
        // Monday, as the next assertion shows.
        AppDriver.click(add.findViewById(R.id.tv_week));
        AppDriver.click(withText(add.getWindow().getDecorView(), "确定"));
        assertEquals("周一", ((TextView) add.findViewById(R.id.tv_week)).getText().toString());
        ((EditText) add.findViewById(R.id.et_name)).setText("战术理论");
        AppDriver.click(add.findViewById(R.id.add_table));
        // The success toast is the signal that the save has finished, so the stored row is read
        // only after it appears.
        AppDriver.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> stored = Backend.rows("user/course-schedule").get(0);
        // Monday is stored as day "2", so day numbers don't start at 1 for Monday.
        assertEquals("2", stored.get("day"));
        assertEquals("战术理论", stored.get("name"));
        ((ViewPager) table.findViewById(R.id.viewpager)).setCurrentItem(0);
        View pages = table.findViewById(R.id.viewpager);
        AppDriver.waitFor(() -> AppDriver.shows(pages, "战术理论"));
    }

    /** Signs a user in and starts the app (its main screen holds what the other screens inject). */
    private static String signIn() {
        AppDriver.startBackend();
        String userId = AppDriver.signIn("13800000011", "pw123456");
        // The returned MainActivity is discarded; it is started only so the screens launched later
        // find what it sets up.
        AppDriver.start(cn.melvirio.garmerix.MainActivity.class, new Intent());
        return userId;
    }

    /**
     * Builds a mutable row holding userId and one key; callers add more keys to it, as the
     * competition and training tests do.
     */
    private static Map<String, Object> row(String userId, String key, Object value) {
        Map<String, Object> row = new HashMap<>();
        row.put("userId", userId);
        row.put(key, value);
        return row;
    }

    /**
     * Builds one certificate section: a title over a one-item list, with that item holding an id,
     * a name and a checkStatus.
     */
    private static Map<String, Object> section(String title, String id, String name, String status) {
        Map<String, Object> item = new HashMap<>();
        item.put("id", id);
        item.put("name", name);
        item.put("checkStatus", status);
        Map<String, Object> section = new HashMap<>();
        section.put("title", title);
        section.put("list", Arrays.asList(item));
        return section;
    }
}
